// Stand-in for Minecraft's AnimationState (the game is not rebuilt): start tick and elapsed time of an animation.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216977_(int tickCount) { lastTime = tickCount * 50L; accumulatedTime = 0; }
    public void m_216973_() { lastTime = Long.MAX_VALUE; }
    public boolean isStarted() { return lastTime != Long.MAX_VALUE; }
    public long getAccumulatedTime() { return accumulatedTime; }
    public void ifStarted(Consumer<AnimationState> action) { if (isStarted()) action.accept(this); }

    public void updateTime(float ageInTicks, float speed) {
        if (!isStarted()) return;
        long now = (long) (ageInTicks * 50.0F);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }
}
