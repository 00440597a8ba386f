// Stand-in for Minecraft's Attribute (the game is not rebuilt): a named value with a default and bounds.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

/**
 * In the game, the bounds belong to the RangedAttribute subclass, not to this class.
 */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue, min, max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return defaultValue; }
    public double sanitizeValue(double value) { return Mth.m_14008_(value, min, max); }
    @Override public String toString() { return descriptionId; }
}
