/*
 * Checks where and how the mod's mobs spawn naturally. canSpawnOn rewrites the ground block under
 * POS and asks SpawnPlacements about a NATURAL spawn, so one level serves many checks; the tests
 * cover which ground each mob accepts, darkness and water. spawnPenguins fills a grid through the
 * entity type and ticks once, and the last test uses it to compare natural and spawn-egg penguins
 * for babies, including one reloaded from its saved tag.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SpawnRulesTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private static boolean canSpawnOn(ServerLevel level, EntityType<?> type, Block ground) {
        // Each call overwrites the previous call's ground, so the order of the checks below does
        // not matter.
        level.m_46597_(POS.m_7495_(), ground.m_49966_());
        return SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, POS, level.f_46441_);
    }

    @Test
    void eachMobSpawnsOnlyOnTheGroundOfItsTag() {
        ServerLevel level = TestWorlds.stoneFloor(2);
        EntityType<?> penguin = EntityTypeInit.PENGUIN.get(), crab = EntityTypeInit.CRAB.get(), armadillo = EntityTypeInit.ARMADILLO.get();
        assertTrue(canSpawnOn(level, penguin, Blocks.GRAVEL));
        assertFalse(canSpawnOn(level, penguin, Blocks.SAND));
        assertTrue(canSpawnOn(level, crab, Blocks.SAND));
        assertFalse(canSpawnOn(level, crab, Blocks.GRASS_BLOCK));
        assertTrue(canSpawnOn(level, armadillo, Blocks.GRASS_BLOCK));
        assertFalse(canSpawnOn(level, armadillo, Blocks.STONE));
    }

    @Test
    void noSpawnInTheDarkNorAPenguinInWater() {
        ServerLevel level = TestWorlds.stoneFloor(2);
        // At brightness 8 the crab is refused on the sand that brightness 15 accepts.
        level.setBrightness(8);
        assertFalse(canSpawnOn(level, EntityTypeInit.CRAB.get(), Blocks.SAND));
        level.setBrightness(15);
        // The water stays at POS for the rest of the test, so the crab's last check is made with
        // water there too.
        level.m_46597_(POS, Blocks.WATER.m_49966_());
        assertFalse(canSpawnOn(level, EntityTypeInit.PENGUIN.get(), Blocks.STONE));
        assertTrue(canSpawnOn(level, EntityTypeInit.CRAB.get(), Blocks.SAND));
    }

    private static List<Penguin> spawnPenguins(ServerLevel level, MobSpawnType reason, int count) {
        List<Penguin> penguins = new ArrayList<>();
        // Rows of 20: i % 20 - 10 runs x from -10 to 9, and i / 20 - 10 picks the row, e.g. i = 45
        // goes to (-5, 64, -8). 240 penguins reach row z = 1, inside a radius-12 floor.
        for (int i = 0; i < count; i++) penguins.add(EntityTypeInit.PENGUIN.get().spawn(level, new BlockPos(i % 20 - 10, 64, i / 20 - 10), reason));
        // One tick so whatever penguins do on their first tick has happened before callers look at
        // them.
        TestWorlds.tick(level, 1);
        return penguins;
    }

    @Test
    void naturallySpawnedPenguinsAreSometimesBabiesAndTryOnlyOnce() {
        ServerLevel level = TestWorlds.stoneFloor(12);
        List<Penguin> natural = spawnPenguins(level, MobSpawnType.NATURAL, 240);
        long babies = natural.stream().filter(Penguin::m_6162_).count();
        // Between 16 and 79 babies of 240, about 7 % to 33 %, wide enough to absorb the random
        // rolls.
        assertTrue(babies > 15 && babies < 80, "babies: " + babies);
        // After the first tick no penguin may still be waiting to roll.
        assertTrue(natural.stream().noneMatch(p -> p.shouldTryToTurnIntoBaby));

        Penguin adult = natural.stream().filter(p -> !p.m_6162_()).findFirst().orElseThrow();
        Penguin reloaded = EntityTypeInit.PENGUIN.get().m_20615_(level);
        // A copy loaded from the adult's saved tag must still be an adult after 50 ticks, so
        // loading does not roll again.
        reloaded.m_20258_(adult.m_20240_(new CompoundTag()));
        level.m_7967_(reloaded);
        TestWorlds.tick(level, 50);
        assertFalse(reloaded.m_6162_());

        ServerLevel other = TestWorlds.stoneFloor(12);
        // Penguins spawned with SPAWN_EGG are never babies, which TestWorlds.spawn relies on for
        // adult test penguins.
        assertEquals(0, spawnPenguins(other, MobSpawnType.SPAWN_EGG, 120).stream().filter(Penguin::m_6162_).count());
    }
}
