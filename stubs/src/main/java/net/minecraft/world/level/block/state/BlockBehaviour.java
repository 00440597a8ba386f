// Stand-in for Minecraft's BlockBehaviour (the game is not rebuilt): block properties, shapes and the state base.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    protected final Material material;
    protected final boolean hasCollision;
    protected final boolean isRandomlyTicking;
    protected final float destroyTime;
    protected final float explosionResistance;
    protected final boolean canOcclude;

    public BlockBehaviour(Properties properties) {
        this.material = properties.material;
        this.hasCollision = properties.hasCollision;
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.destroyTime = properties.destroyTime;
        this.explosionResistance = properties.explosionResistance;
        this.canOcclude = properties.canOcclude;
    }

    /** Outline shape; a full block unless a block says otherwise. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    /** The outline shape for blocks whose material stops movement, else empty. */
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return hasCollision ? m_5940_(state, level, pos, context) : Shapes.empty();
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public boolean isRandomlyTicking(BlockState state) {
        return isRandomlyTicking;
    }

    public FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    public static class Properties {
        private final Material material;
        private boolean hasCollision;
        private boolean isRandomlyTicking;
        private float destroyTime;
        private float explosionResistance;
        private boolean canOcclude = true;

        private Properties(Material material) {
            this.material = material;
            // Collision here follows the material; the game's properties start with collision on,
            // and only a no-collision call turns it off, whatever the material.
            this.hasCollision = material.blocksMotion();
        }

        public static Properties m_60939_(Material material) {
            return new Properties(material);
        }

        /** Destroy time and explosion resistance. */
        public Properties m_60978_(float strength) {
            this.destroyTime = strength;
            this.explosionResistance = Math.max(0.0F, strength);
            return this;
        }

        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            // The sound type is dropped; the game keeps it for the block's sounds.
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean is(Block block) {
            return owner == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return ForgeRegistries.BLOCKS.tags().getTag(tag).contains(owner);
        }

        public boolean m_60795_() {
            return owner.material == Material.AIR;
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return getShape(level, pos, CollisionContext.empty());
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.m_5940_(asState(), level, pos, context);
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return getCollisionShape(level, pos, CollisionContext.empty());
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.getCollisionShape(asState(), level, pos, context);
        }

        /** One box of the collision shape reaches the face and covers all of it. */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            // Each box must cover the face on its own, so a face filled by several boxes together
            // counts as not sturdy here, while the game tests the union of the shape on that face.
            for (AABB b : m_60812_(level, pos).toAabbs()) {
                boolean reaches = switch (face) {
                    case DOWN -> b.f_82289_ <= 0; case UP -> b.f_82292_ >= 1;
                    case NORTH -> b.f_82290_ <= 0; case SOUTH -> b.f_82293_ >= 1;
                    case WEST -> b.f_82288_ <= 0; case EAST -> b.f_82291_ >= 1;
                };
                boolean coversX = b.f_82288_ <= 0 && b.f_82291_ >= 1, coversY = b.f_82289_ <= 0 && b.f_82292_ >= 1, coversZ = b.f_82290_ <= 0 && b.f_82293_ >= 1;
                boolean covers = switch (face.axis()) {
                    case X -> coversY && coversZ; case Y -> coversX && coversZ; case Z -> coversX && coversY;
                };
                if (reaches && covers) {
                    return true;
                }
            }
            return false;
        }

        public FluidState getFluidState() {
            return owner.getFluidState(asState());
        }

        public boolean isRandomlyTicking() {
            return owner.isRandomlyTicking(asState());
        }

        private BlockState asState() {
            return (BlockState) this;
        }
    }
}
