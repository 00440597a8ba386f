// Stand-in for Minecraft's WrappedGoal (the game is not rebuilt): a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike Minecraft's WrappedGoal, this is not itself a Goal.
 */
public class WrappedGoal {
    public final int priority;
    public final Goal goal;
    private boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean isRunning() { return running; }
    void start() { running = true; goal.m_8056_(); }
    void stop() { running = false; goal.m_8041_(); }
}
