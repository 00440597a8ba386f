// Stand-in for Minecraft's ClipContext (the game is not rebuilt): a segment and which shapes stop it.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return block == Block.COLLIDER ? state.getCollisionShape(level, pos, collisionContext) : state.getShape(level, pos, collisionContext);
    }

    /** A fluid counts only with ANY: full height under the same fluid, else a source's 8/9. */
    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        if (fluid == Fluid.NONE || state.m_76178_()) {
            return Shapes.empty();
        }
        // Every non-empty fluid without the same fluid above gets a source's 8/9 height here,
        // whereas in the game a flowing fluid of amount n is n/9 high.
        return Shapes.box(0, 0, 0, 1, level.m_6425_(pos.m_7494_()).is(state.getType()) ? 1.0D : 8.0D / 9.0D, 1);
    }

    public enum Block {
        COLLIDER, OUTLINE
    }

    public enum Fluid {
        NONE, ANY
    }
}
