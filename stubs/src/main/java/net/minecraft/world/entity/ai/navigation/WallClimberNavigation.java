// Stand-in for Minecraft's WallClimberNavigation (the game is not rebuilt): walking and wall climbing, along the same straight line.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WallClimberNavigation extends GroundPathNavigation {
    public WallClimberNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}
