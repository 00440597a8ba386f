// Stand-in for Forge's ITag (Forge is not rebuilt): the values of one tag.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

/**
 * Forge's ITag also has getKey.
 */
public interface ITag<V> extends Iterable<V> {
    boolean contains(V value);

    Stream<V> stream();

    boolean isEmpty();
}
