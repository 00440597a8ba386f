// Stand-in for Minecraft's StringTag (the game is not rebuilt): a string value in a CompoundTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        // Quotes and backslashes in the value are not escaped, unlike the game's StringTag.
        return "\"" + value + "\"";
    }
}
