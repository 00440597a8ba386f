// Stand-in for Minecraft's Attributes (the game is not rebuilt): the attributes this mod and its mobs use.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only six of the game's generic attributes exist here.
 */
public class Attributes {
    public static final Attribute f_22276_ = register("max_health", new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    public static final Attribute FOLLOW_RANGE = register("follow_range", new Attribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    public static final Attribute f_22278_ = register("knockback_resistance", new Attribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    public static final Attribute f_22279_ = register("movement_speed", new Attribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));
    public static final Attribute ATTACK_DAMAGE = register("attack_damage", new Attribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    public static final Attribute f_22284_ = register("armor", new Attribute("attribute.name.generic.armor", 0.0, 0.0, 30.0));

    private static Attribute register(String name, Attribute attribute) {
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("generic." + name), attribute);
        return attribute;
    }
}
