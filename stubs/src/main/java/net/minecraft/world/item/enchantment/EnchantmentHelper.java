// Stand-in for Minecraft's EnchantmentHelper (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
    /** Efficiency level of the main-hand stack. */
    public static int m_44926_(LivingEntity entity) {
        return entity.m_21205_().getEnchantmentLevel(Enchantments.BLOCK_EFFICIENCY);
    }
}
