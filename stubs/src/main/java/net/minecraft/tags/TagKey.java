// Stand-in for Minecraft's TagKey (the game is not rebuilt): a tag's registry folder ("blocks", "items", ...) and name.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
    public static <T> TagKey<T> create(String registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }
}
