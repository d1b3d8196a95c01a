// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.Map;
import java.util.TreeMap;

/** The goals of a mob, kept by priority. */
public class GoalSelector {
    private final Map<Integer, Goal> goals = new TreeMap<>();

    public void addGoal(int priority, Goal goal) { goals.put(priority, goal); }
    public Map<Integer, Goal> getAvailableGoals() { return goals; }
}
