// Stand-in for Minecraft's Enchantment (the game is not rebuilt): an enchantment kind, identified by its registry name.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return key == null ? "unregistered enchantment" : key.toString();
    }
}
