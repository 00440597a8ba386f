/*
 * Builds and drives the small worlds the tests run in. stoneFloor starts the loader for the
 * dedicated-server side and only then creates the level, so every level the tests use goes through
 * it; withPool digs into that floor. spawn and player put mobs and players into a level, and tick
 * and tickUntil advance it a fixed number of ticks or until a condition holds.
 */
package com.raldalix.whatareyouvotingfor2023;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import standin.Loader;

/**
 * Test worlds: the mod is started through the stand-in loader, as the game would start it, and
 * mobs are spawned through their entity types.
 */
public final class TestWorlds {
    private TestWorlds() {
    }

    /** A server level with a stone floor whose top is at y 64, reaching radius blocks from the origin. */
    public static ServerLevel stoneFloor(int radius) {
        Loader.start(Dist.DEDICATED_SERVER);
        ServerLevel level = new ServerLevel();
        // One layer at y 63 of (2 * radius + 1) squared blocks, e.g. radius 5 covers -5 to 5 on
        // both axes.
        level.fill(new BlockPos(-radius, 63, -radius), new BlockPos(radius, 63, radius), Blocks.STONE.m_49966_());
        return level;
    }

    /** The stone floor with a pool of water two blocks deep from (x1, z1) to (x2, z2), walled in stone. */
    public static ServerLevel withPool(int radius, int x1, int z1, int x2, int z2) {
        ServerLevel level = stoneFloor(radius);
        // Stone first fills the pool rectangle widened by one on each side at y 61 and 62, then
        // water overwrites the inside at y 62 and 63. Reversing the two fills would leave the
        // lower water layer as stone; with x1 = 0 and x2 = 2, stone spans -1 to 3 and water 0 to
        // 2.
        level.fill(new BlockPos(x1 - 1, 61, z1 - 1), new BlockPos(x2 + 1, 62, z2 + 1), Blocks.STONE.m_49966_());
        level.fill(new BlockPos(x1, 62, z1), new BlockPos(x2, 63, z2), Blocks.WATER.m_49966_());
        return level;
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, int x, int y, int z) {
        // Spawns with the SPAWN_EGG reason, which SpawnRulesTest expects never to give a baby
        // penguin.
        return type.spawn(level, new BlockPos(x, y, z), MobSpawnType.SPAWN_EGG);
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** A player standing at (x, y, z), added to the level. */
    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, "player");
        // The position is set before the player joins the level.
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        return player;
    }

    /** Ticks until done holds, at most maxTicks times; true if it held. */
    public static boolean tickUntil(Level level, int maxTicks, java.util.function.BooleanSupplier done) {
        // done is checked before every tick, so nothing ticks if it already holds, and the final
        // check sees the result of the last tick.
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
            level.tick();
        }
        return done.getAsBoolean();
    }
}
