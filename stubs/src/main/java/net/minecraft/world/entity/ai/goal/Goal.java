// Stand-in for Minecraft's Goal (the game is not rebuilt): one AI behaviour with the controls it claims.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public boolean m_6767_() { return true; }
    public void m_8056_() { }
    public void m_8041_() { }
    public void m_8037_() { }
    public boolean m_183429_() { return false; }
    public void m_7021_(EnumSet<Flag> flags) { this.flags.clear(); this.flags.addAll(flags); }
    public EnumSet<Flag> getFlags() { return flags; }

    /** Goals that are not ticked every tick run every other tick, so their delays are halved. */
    protected int m_183277_(int ticks) { return m_183429_() ? ticks : reducedTickDelay(ticks); }
    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
