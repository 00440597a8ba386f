// Stand-in for Minecraft's VoxelShape (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/** A list of boxes, in block-local coordinates (0..1) unless moved. */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /** Highest coordinate along the axis; negative infinity for an empty shape. */
    public double m_83297_(Direction.Axis axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (AABB box : boxes) {
            max = Math.max(max, axis.choose(box.f_82291_, box.f_82292_, box.f_82293_));
        }
        return max;
    }

    /**
     * Gives the stored, unmodifiable boxes as given; Minecraft builds a fresh list from its voxel
     * grid, where boxes may be merged.
     */
    public List<AABB> toAabbs() {
        return boxes;
    }

    public VoxelShape move(double dx, double dy, double dz) {
        return new VoxelShape(boxes.stream().map(b -> b.m_82386_(dx, dy, dz)).toList());
    }
}
