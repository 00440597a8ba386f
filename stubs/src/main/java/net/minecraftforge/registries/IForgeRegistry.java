// Stand-in for Forge's IForgeRegistry (Forge is not rebuilt): a name <-> value registry with tags.
package net.minecraftforge.registries;

import java.util.Collection;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * Only a few of Forge's methods; the real interface has many more.
 */
public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    /** Null when nothing is registered under the name. */
    @Nullable
    V getValue(ResourceLocation key);

    @Nullable
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();

    ITagManager<V> tags();
}
