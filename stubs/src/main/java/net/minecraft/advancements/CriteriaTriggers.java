// Stand-in for Minecraft's CriteriaTriggers (the game is not rebuilt): only what this mod calls.
package net.minecraft.advancements;

public class CriteriaTriggers {
    public static final SummonedEntityTrigger f_10580_ = new SummonedEntityTrigger();
}
