// Stand-in for Minecraft's Tag (the game is not rebuilt): only what this mod calls.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
