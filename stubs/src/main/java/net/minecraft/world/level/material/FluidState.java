// Stand-in for Minecraft's FluidState (the game is not rebuilt): the fluid in a block space.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public boolean m_76178_() {
        return type == Fluids.EMPTY;
    }

    public Fluid getType() {
        return type;
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock();
    }

    @Override
    public String toString() {
        return "FluidState{" + type + "}";
    }
}
