// Stand-in for Minecraft's Level (the game is not rebuilt): a map of block states, a list of entities, rules and records.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements LevelAccessor {
    public final RandomSource f_46441_ = RandomSource.create();
    public final boolean f_46443_;
    /** Broadcast by the server: entity events, sounds and level events, in order. */
    public final List<EntityEventRecord> entityEvents = new ArrayList<>();
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<LevelEventRecord> levelEvents = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private int minBuildHeight = -64;
    private int maxBuildHeight = 320;
    private int brightness = 15;
    private long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    // ---- blocks
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.m_49966_() : state;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    /** Sets the state; false outside the build height or when nothing changed. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: no neighbour, shape or client updates follow, and the old and new
        // states' place and remove hooks never run.
        if (!m_46749_(pos) || m_8055_(pos) == state) {
            return false;
        }
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.m_60795_()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).createLegacyBlock(), 3 | (isMoving ? 64 : 0));
    }

    /** Break effect (level event 2001 with the state id), the block's own item dropped on the server if asked, then its fluid or air. */
    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        m_46796_(2001, pos, Block.m_49956_(state));
        // The drop is always the block's own item, set at the exact centre, whereas in the game
        // drops follow the block's loot table and get a small random offset and speed.
        Item item = state.m_60734_().m_5456_();
        if (drop && !f_46443_ && item != Items.AIR) {
            ItemEntity drop1 = new ItemEntity(this, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, new ItemStack(item));
            drop1.m_32060_();
            m_7967_(drop1);
        }
        return m_7731_(pos, m_6425_(pos).createLegacyBlock(), 3);
    }

    public boolean m_46749_(BlockPos pos) {
        // Only the height is checked here, while the game also bounds x and z.
        return pos.m_123342_() >= minBuildHeight && pos.m_123342_() < maxBuildHeight;
    }

    @Override
    public int m_141937_() {
        return minBuildHeight;
    }

    @Override
    public int m_151558_() {
        return maxBuildHeight;
    }

    public void setBuildHeight(int min, int max) {
        minBuildHeight = min;
        maxBuildHeight = max;
    }

    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        // One level-wide value stands for all light, so skyDarken lowers block light too, whereas
        // the game takes the larger of block light and darkened sky light.
        return Math.max(0, brightness - skyDarken);
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void fill(BlockPos from, BlockPos to, BlockState state) {
        for (BlockPos pos : BlockPos.m_121976_(Math.min(from.m_123341_(), to.m_123341_()), Math.min(from.m_123342_(), to.m_123342_()), Math.min(from.m_123343_(), to.m_123343_()),
                Math.max(from.m_123341_(), to.m_123341_()), Math.max(from.m_123342_(), to.m_123342_()), Math.max(from.m_123343_(), to.m_123343_()))) {
            m_7731_(pos, state, 3);
        }
    }

    // ---- entities
    @Override
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    @Override
    public List<Entity> entities() {
        return entities.stream().filter(e -> !e.m_213877_()).toList();
    }

    @Nullable
    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id && !entity.m_213877_()) {
                return entity;
            }
        }
        return null;
    }

    @Nullable
    public Entity getEntity(int id) {
        return m_6815_(id);
    }

    public void m_7605_(Entity entity, byte id) {
        if (!f_46443_) {
            entityEvents.add(new EntityEventRecord(entity, id));
        }
    }

    // ---- sounds, events, rules
    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!f_46443_) {
            sounds.add(new SoundRecord(sound, pos, source, volume, pitch));
        }
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
        if (!f_46443_) {
            levelEvents.add(new LevelEventRecord(type, pos, data));
        }
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public long getGameTime() {
        return gameTime;
    }

    // ---- ticking
    /** One game tick: random block ticks (server), then every entity that rides nothing, its passengers after it; removed ones are dropped. */
    public void tick() {
        gameTime++;
        if (this instanceof ServerLevel) {
            for (Map.Entry<BlockPos, BlockState> entry : List.copyOf(blocks.entrySet())) {
                // Each stored block has a 3-in-4096 chance, matching on average the game's default
                // of three random picks per 16×16×16 section, but the randomTickSpeed rule is not
                // read.
                if (entry.getValue().isRandomlyTicking() && f_46441_.m_188503_(4096) < 3) {
                    randomTick(entry.getKey());
                }
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                entity.m_8119_();
                tickPassengers(entity);
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : List.copyOf(vehicle.getPassengers())) {
            if (!passenger.m_213877_() && passenger.getVehicle() == vehicle) {
                passenger.rideTick();
                tickPassengers(passenger);
            }
        }
    }

    public void randomTick(BlockPos pos) {
        if (this instanceof ServerLevel server) {
            BlockState state = m_8055_(pos);
            state.m_60734_().m_213898_(state, server, pos, f_46441_);
        }
    }

    public record EntityEventRecord(Entity entity, byte id) { }

    public record SoundRecord(SoundEvent sound, BlockPos pos, SoundSource source, float volume, float pitch) { }

    public record LevelEventRecord(int type, BlockPos pos, int data) { }
}
