// Stand-in for Forge's BlockEvent (Forge is not rebuilt): only what this mod calls.
package net.minecraftforge.event.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** An entity places a block (the real event carries a block snapshot; here the placed state). */
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        @Nullable
        private final Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, @Nullable Entity entity) {
            super(level, pos, placedBlock);
            this.entity = entity;
        }

        @Nullable
        public Entity getEntity() {
            return entity;
        }

    }
}
