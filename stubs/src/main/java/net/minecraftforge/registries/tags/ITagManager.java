// Stand-in for Forge's ITagManager (Forge is not rebuilt).
package net.minecraftforge.registries.tags;

import net.minecraft.tags.TagKey;

@FunctionalInterface
public interface ITagManager<V> {
    /**
     * Forge's manager has many more methods.
     */
    ITag<V> getTag(TagKey<V> name);
}
