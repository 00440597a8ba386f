// Stand-in for Minecraft's Fluid (the game is not rebuilt): a fluid kind, its Forge fluid type and its block.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

public class Fluid {
    private final String name;
    private final Supplier<FluidType> fluidType;
    private final Supplier<BlockState> legacyBlock;
    /**
     * One state per fluid; the game's fluids have level and falling states.
     */
    private final FluidState defaultState = new FluidState(this);

    Fluid(String name, Supplier<FluidType> fluidType, Supplier<BlockState> legacyBlock) {
        this.name = name;
        this.fluidType = fluidType;
        this.legacyBlock = legacyBlock;
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }

    public FluidType getFluidType() {
        return fluidType.get();
    }

    /** The block that holds this fluid (air for no fluid). */
    public BlockState createLegacyBlock() {
        return legacyBlock.get();
    }

    @Override
    public String toString() {
        return name;
    }
}
