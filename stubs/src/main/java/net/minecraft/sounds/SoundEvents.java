// Stand-in for Minecraft's SoundEvents (the game is not rebuilt): the sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11944_ = register("entity.fox.ambient");
    public static final SoundEvent f_11946_ = register("entity.fox.death");
    public static final SoundEvent f_11949_ = register("entity.fox.screech");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    public static final SoundEvent f_12188_ = register("entity.parrot.ambient");
    public static final SoundEvent f_12189_ = register("entity.parrot.death");
    public static final SoundEvent f_12192_ = register("entity.parrot.hurt");
    public static final SoundEvent f_12384_ = register("entity.slime.attack");
    public static final SoundEvent f_12412_ = register("entity.shulker.close");
    public static final SoundEvent f_12415_ = register("entity.shulker.hurt_closed");
    public static final SoundEvent f_12416_ = register("entity.shulker.open");
    public static final SoundEvent f_12435_ = register("entity.spider.step");
    public static final SoundEvent f_12486_ = register("entity.turtle.lay_egg");
    public static final SoundEvent f_12489_ = register("entity.turtle.swim");
    public static final SoundEvent f_12531_ = register("entity.turtle.death");
    public static final SoundEvent f_12533_ = register("entity.turtle.egg_break");
    public static final SoundEvent f_12534_ = register("entity.turtle.egg_crack");
    public static final SoundEvent f_12536_ = register("entity.turtle.hurt");

    private static SoundEvent register(String name) {
        // Only builds the event; unlike the game's register, nothing is added to a sound registry.
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
