// Stand-in for Minecraft's AttributeSupplier (the game is not rebuilt): the attributes a type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) { this.baseValues = baseValues; }

    public static Builder builder() { return new Builder(); }

    @Nullable
    public AttributeInstance createInstance(Attribute attribute) {
        Double base = baseValues.get(attribute);
        return base == null ? null : new AttributeInstance(attribute, base);
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public Builder m_22268_(Attribute attribute, double value) { baseValues.put(attribute, value); return this; }
        public Builder add(Attribute attribute) { return m_22268_(attribute, attribute.getDefaultValue()); }
        /**
         * Copies the map, so the builder stays usable after building; the game's builder refuses
         * changes once it has built.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(baseValues)); }
    }
}
