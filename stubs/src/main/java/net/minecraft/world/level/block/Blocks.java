// Stand-in for Minecraft's Blocks (the game is not rebuilt): the vanilla blocks the stand-in and the mod's data use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_60939_(Material.AIR)) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.empty();
        }
    });
    public static final Block STONE = solid("stone", Material.STONE);
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.m_60939_(Material.WATER)));
    public static final Block GRASS_BLOCK = solid("grass_block", Material.GRASS);
    public static final Block DIRT = solid("dirt", Material.DIRT);
    public static final Block COARSE_DIRT = solid("coarse_dirt", Material.DIRT);
    public static final Block MUD = solid("mud", Material.DIRT);
    public static final Block SAND = solid("sand", Material.SAND);
    public static final Block RED_SAND = solid("red_sand", Material.SAND);
    public static final Block GRAVEL = solid("gravel", Material.SAND);
    public static final Block CLAY = solid("clay", Material.CLAY);
    public static final Block TERRACOTTA = solid("terracotta", Material.STONE);
    public static final Block ANDESITE = solid("andesite", Material.STONE);
    public static final Block DIORITE = solid("diorite", Material.STONE);
    public static final Block GRANITE = solid("granite", Material.STONE);
    public static final Block CALCITE = solid("calcite", Material.STONE);
    public static final Block TUFF = solid("tuff", Material.STONE);
    public static final Block COBBLESTONE = solid("cobblestone", Material.STONE);
    /** RED_CONCRETE */
    public static final Block f_50504_ = solid("red_concrete", Material.STONE);

    /**
     * Sets no strength or sound, so destroy time and explosion resistance stay 0, where the game
     * gives most of these blocks a strength; grass, sand and gravel here are plain blocks that
     * neither tick randomly nor fall.
     */
    private static Block solid(String name, Material material) {
        return register(name, new Block(Properties.m_60939_(material)));
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
