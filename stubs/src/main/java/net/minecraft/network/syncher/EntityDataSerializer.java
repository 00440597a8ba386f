// Stand-in for Minecraft's EntityDataSerializer (the game is not rebuilt): the kind of a synced value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** Value types here are immutable, so a copy is the value itself. */
    default T copy(T value) {
        return value;
    }
}
