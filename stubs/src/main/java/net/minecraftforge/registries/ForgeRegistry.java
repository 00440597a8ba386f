// Stand-in for Forge's ForgeRegistry (Forge is not rebuilt): names in order of registration, tags read from data files.
package net.minecraftforge.registries;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    /** Folder of this registry's tag files: data/<ns>/tags/<folder>/<path>.json */
    private final String tagFolder;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private final Map<ResourceLocation, ITag<V>> tagCache = new HashMap<>();

    public ForgeRegistry(ResourceLocation name, String tagFolder) {
        this.name = name;
        this.tagFolder = tagFolder;
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (values.containsKey(key)) throw new IllegalStateException("Duplicate registration of " + key + " in " + name);
        values.put(key, value);
        keys.put(value, key);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        return values.get(key);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return values.containsKey(key);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return List.copyOf(values.values());
    }

    @Override
    public ITagManager<V> tags() {
        // Tags are read from the class path on first use and then cached for good; Forge's binds
        // them when data packs load and replaces them on reload.
        return key -> {
            synchronized (this) {
                ITag<V> tag = tag(key.location(), new HashSet<>());
                return tag != null ? tag : tagCache.computeIfAbsent(key.location(), id -> new Tag<>(Set.of()));
            }
        };
    }

    @Override
    public String toString() {
        return name.toString();
    }

    /** Merges every data file of the tag on the class path ("replace" ignored); null when there is no file. */
    @Nullable
    private ITag<V> tag(ResourceLocation id, Set<ResourceLocation> visiting) {
        ITag<V> cached = tagCache.get(id);
        if (cached != null) return cached;
        List<JsonElement> entries = readEntries(id);
        if (entries == null) return null;
        if (!visiting.add(id)) throw new IllegalStateException("Tag " + id + " in " + name + " includes itself");
        Set<V> contents = new LinkedHashSet<>();
        for (JsonElement entry : entries) {
            boolean required = !entry.isJsonObject() || !entry.getAsJsonObject().has("required") || entry.getAsJsonObject().get("required").getAsBoolean();
            String ref = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (ref.startsWith("#")) {
                ITag<V> inner = tag(new ResourceLocation(ref.substring(1)), visiting);
                if (inner != null) inner.forEach(contents::add);
                else if (required) throw new IllegalStateException("Tag " + id + " in " + name + " names the missing tag " + ref);
            } else {
                V value = getValue(new ResourceLocation(ref));
                if (value != null) contents.add(value);
                else if (required) throw new IllegalStateException("Tag " + id + " in " + name + " names the unregistered " + ref);
            }
        }
        visiting.remove(id);
        ITag<V> result = new Tag<>(Collections.unmodifiableSet(contents));
        tagCache.put(id, result);
        return result;
    }

    /** The "values" of every file of the tag, or null when there is no file. */
    @Nullable
    private List<JsonElement> readEntries(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/tags/" + tagFolder + "/" + id.getPath() + ".json";
        try {
            Enumeration<URL> urls = ForgeRegistry.class.getClassLoader().getResources(path);
            if (!urls.hasMoreElements()) return null;
            List<JsonElement> entries = new ArrayList<>();
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    json.getAsJsonArray("values").forEach(entries::add);
                }
            }
            return entries;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    private record Tag<V>(Set<V> values) implements ITag<V> {
        @Override
        public boolean contains(V value) {
            return values.contains(value);
        }

        @Override
        public Stream<V> stream() {
            return values.stream();
        }

        @Override
        public boolean isEmpty() {
            return values.isEmpty();
        }

        @Override
        public Iterator<V> iterator() {
            return values.iterator();
        }
    }
}
