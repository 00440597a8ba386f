// Stand-in for Minecraft's EntityRenderDispatcher (the game is not rebuilt): builds the renderers through Forge's client events.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EntityRenderDispatcher {
    private final EntityModelSet modelSet;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    private EntityRenderDispatcher(EntityModelSet modelSet) {
        this.modelSet = modelSet;
    }

    /** Posts the layer, renderer and add-layer events on the mod bus, in that order, and builds every renderer. */
    public static EntityRenderDispatcher bootstrap(IEventBus modBus) {
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        // Only the wolf layer is baked before the event; the game registers all its own layers.
        layers.put(ModelLayers.WOLF, WolfModel.m_171088_());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        EntityModelSet models = new EntityModelSet(layers);
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        EntityRendererProvider<Wolf> wolf = WolfRenderer::new;
        providers.put(EntityType.f_20499_, wolf);
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(models);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(models);
        providers.forEach((type, provider) -> {
            try {
                dispatcher.renderers.put(type, provider.create(context));
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("Failed to create model for " + type, e);
            }
        });
        modBus.post(new EntityRenderersEvent.AddLayers(dispatcher.renderers, models));
        return dispatcher;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public EntityRenderer<?> getRenderer(EntityType<?> type) {
        return renderers.get(type);
    }

    public EntityModelSet getModelSet() {
        return modelSet;
    }

    /** Draws the entity at its own yaw; the buffer source sees the render types asked for. */
    public <T extends Entity> void render(T entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // No move to the entity's position, shadow, fire or hitbox drawing happens here, unlike
        // the game's dispatcher, which does these around the renderer call.
        getRenderer(entity).render(entity, entity.m_146908_(), partialTicks, poseStack, buffers, light);
    }
}
