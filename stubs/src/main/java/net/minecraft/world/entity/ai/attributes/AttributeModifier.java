// Stand-in for Minecraft's AttributeModifier (the game is not rebuilt): an id, an amount and how it applies.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Record equality compares all four fields, where the game's modifiers compare by id only.
 */
public record AttributeModifier(UUID getId, String getName, double getAmount, Operation getOperation) {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
