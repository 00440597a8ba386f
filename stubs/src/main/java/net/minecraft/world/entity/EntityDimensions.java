// Stand-in for Minecraft's EntityDimensions (the game is not rebuilt): width and height of a box.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public record EntityDimensions(float width, float height, boolean fixed) {
    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }
    public EntityDimensions scale(float factor) { return fixed || factor == 1.0F ? this : new EntityDimensions(width * factor, height * factor, false); }
    public AABB makeBoundingBox(double x, double y, double z) {
        double half = width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + height, z + half);
    }
}
