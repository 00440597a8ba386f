// Stand-in for Minecraft's Zombie (the game is not rebuilt): a plain monster, without its own AI.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    /**
     * Minecraft's zombie also sets follow range, armor and reinforcement chance, which this stub
     * leaves out.
     */
    public static AttributeSupplier.Builder createAttributes() { return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.ATTACK_DAMAGE, 3.0); }
}
