// Stand-in for Minecraft's Enchantments (the game is not rebuilt): the vanilla enchantments used here, registered under their names.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment BLOCK_EFFICIENCY = register("efficiency");
    public static final Enchantment SHARPNESS = register("sharpness");

    private static Enchantment register(String name) {
        Enchantment enchantment = new Enchantment();
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", name), enchantment);
        return enchantment;
    }
}
