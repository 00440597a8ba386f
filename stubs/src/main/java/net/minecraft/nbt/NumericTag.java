// Stand-in for Minecraft's numeric tags (the game is not rebuilt): a byte, int, long, float or double value.
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {
    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
