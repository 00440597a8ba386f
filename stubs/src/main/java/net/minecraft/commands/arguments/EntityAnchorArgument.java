// Stand-in for Minecraft's EntityAnchorArgument (the game is not rebuilt): only what this mod calls.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES;

        public Vec3 apply(Entity entity) {
            return this == FEET ? entity.m_20182_() : entity.m_146892_();
        }
    }
}
