// Stand-in for Minecraft's Block (the game is not rebuilt): states, default state, shapes, fall handling, item.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** Numeric state ids, given in the order blocks are made. */
    private static final Map<BlockState, Integer> STATE_IDS = new IdentityHashMap<>();
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        for (BlockState state : f_49792_.getPossibleStates()) {
            STATE_IDS.put(state, STATE_IDS.size());
        }
        m_49959_(f_49792_.m_61090_());
    }

    /** A shape from pixel coordinates 0..16. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    public static int m_49956_(BlockState state) {
        return state == null ? 0 : STATE_IDS.getOrDefault(state, 0);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        entity.m_142535_(fallDistance, 1.0F, DamageSource.f_19315_);
    }

    /** The item registered under the block's name, or air. */
    @Override
    public Item m_5456_() {
        // The lookup is by registry name here, whereas the game maps each block to the block item
        // made for it, so a block whose item carries another name, or none, gives a different
        // result.
        ResourceLocation name = ForgeRegistries.BLOCKS.getKey(this);
        Item item = name == null ? null : ForgeRegistries.ITEMS.getValue(name);
        return item == null ? Items.AIR : item;
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
