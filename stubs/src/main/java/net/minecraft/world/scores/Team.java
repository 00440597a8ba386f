// Stand-in for Minecraft's Team (the game is not rebuilt): a scoreboard team, allied only with itself.
package net.minecraft.world.scores;

public class Team {
    public boolean m_83536_(Team other) { return this == other; }
}
