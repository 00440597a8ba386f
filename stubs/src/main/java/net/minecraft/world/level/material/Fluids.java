// Stand-in for Minecraft's Fluids (the game is not rebuilt): no fluid and water.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

/**
 * The game also has flowing water, lava and flowing lava.
 */
public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty", () -> FluidType.EMPTY, () -> Blocks.AIR.m_49966_());
    public static final Fluid WATER = new Fluid("water", () -> ForgeMod.WATER_TYPE.get(), () -> Blocks.WATER.m_49966_());
}
