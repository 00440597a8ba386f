/*
 * Creates the mod's model layer locations, each under the layer name main in the mod's namespace,
 * and rejects any location registered twice. The public fields are built during class
 * initialisation through the two register overloads.
 */
package com.raldalix.whatareyouvotingfor2023.init;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModelLayerInit {
    /**
     * Must stay declared above the fields below: static initialisers run top to bottom, and a
     * later declaration would leave it null when register first runs.
     */
    private static final Set<ModelLayerLocation> ALL_MODELS = Sets.newHashSet();

    public static final ModelLayerLocation CRAB = register("crab");
    public static final ModelLayerLocation ARMADILLO = register("armadillo");
    public static final ModelLayerLocation WOLF_ARMOUR = register("wolf_armour");
    public static final ModelLayerLocation PENGUIN = register("penguin");

    private static ModelLayerLocation register(String name) {
        return register("main", new ResourceLocation("whatareyouvotingfor2023", name));
    }

    private static ModelLayerLocation register(String name, ResourceLocation location) {
        ModelLayerLocation modellayerlocation = createLocation(name, location);
        // Set.add returns false for an equal location, so registering e.g. crab twice throws
        // during class initialisation.
        if (!ALL_MODELS.add(modellayerlocation)) {
            throw new IllegalStateException("Duplicate registration for " + modellayerlocation);
        } else {
            return modellayerlocation;
        }
    }

    private static ModelLayerLocation createLocation(String name, ResourceLocation location) {
        return new ModelLayerLocation(location, name);
    }
}
