// Stand-in for Minecraft's GoalSelector (the game is not rebuilt): runs goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Has no disabled control flags and no goal removal, unlike the game's selector.
 */
public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    public void tick() {
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && !goal.goal.m_8045_()) goal.stop();
        }
        lockedFlags.entrySet().removeIf(entry -> !entry.getValue().isRunning());
        for (WrappedGoal goal : goals) {
            if (!goal.isRunning() && canReplaceAll(goal) && goal.goal.m_8036_()) {
                for (Goal.Flag flag : goal.goal.getFlags()) {
                    WrappedGoal old = lockedFlags.get(flag);
                    if (old != null && old.isRunning()) old.stop();
                    lockedFlags.put(flag, goal);
                }
                goal.start();
            }
        }
        tickRunningGoals(true);
    }

    public void tickRunningGoals(boolean all) {
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && (all || goal.goal.m_183429_())) goal.goal.m_8037_();
        }
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.goal.getFlags()) {
            WrappedGoal old = lockedFlags.get(flag);
            if (old != null && old.isRunning() && !(old.goal.m_6767_() && goal.priority < old.priority)) return false;
        }
        return true;
    }
}
