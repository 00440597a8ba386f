/*
 * Wires the mod into Forge at load time. The constructor hands the block, item and entity-type
 * deferred registers to the mod event bus, adds the common-setup and attribute listeners, and sets
 * up wolf-armour events and the network channel. Common setup then gives the penguin, armadillo
 * and crab their ground spawn rules, and the attribute event gives each mob its attribute set. On
 * the client only, ClientModEvents registers the three mob renderers, the body layers their models
 * are baked from, and an armour layer on the wolf renderer. The renderers bake their models from
 * the same ModelLayerInit keys that are registered here.
 */
package com.raldalix.whatareyouvotingfor2023;

import com.raldalix.whatareyouvotingfor2023.entities.Armadillo;
import com.raldalix.whatareyouvotingfor2023.entities.Crab;
import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.events.WolfArmourEvents;
import com.raldalix.whatareyouvotingfor2023.init.BlockInit;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import com.raldalix.whatareyouvotingfor2023.init.ModelLayerInit;
import com.raldalix.whatareyouvotingfor2023.models.entities.ArmadilloModel;
import com.raldalix.whatareyouvotingfor2023.models.entities.CrabModel;
import com.raldalix.whatareyouvotingfor2023.models.entities.PenguinModel;
import com.raldalix.whatareyouvotingfor2023.network.Messages;
import com.raldalix.whatareyouvotingfor2023.renderers.entities.ArmadilloRenderer;
import com.raldalix.whatareyouvotingfor2023.renderers.entities.CrabRenderer;
import com.raldalix.whatareyouvotingfor2023.renderers.entities.PenguinRenderer;
import com.raldalix.whatareyouvotingfor2023.renderers.layers.WolfArmourLayer;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("whatareyouvotingfor2023")
public class WhatAreYouVotingFor2023 {
    public WhatAreYouVotingFor2023() {
        // FMLJavaModLoadingContext.get() is meant for use while the mod is being constructed, so
        // the bus is fetched here and every register is attached to it before construction ends.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Blocks first: the penguin egg item needs its block when the items are registered.
        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        // Each register fills its RegistryObject entries only when its registry event fires, and
        // get() on an entry fails before then; the listeners below are the first code here that
        // calls get().
        EntityTypeInit.ENTITY_TYPES.register(modEventBus);

        // Each method reference is matched to its event by parameter type: commonSetup to
        // FMLCommonSetupEvent, entityAttributes to EntityAttributeCreationEvent.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::entityAttributes);

        // Here rather than in common setup, so the capability listener is there before any wolf is built.
        WolfArmourEvents.setup();
        // Messages.sendToAllPlayers reads the channel this creates, so nothing may send before
        // this line runs.
        Messages.register();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread rather than the parallel setup thread, so
        // the three writes to the shared SpawnPlacements table happen one at a time.
        event.enqueueWork(() -> {
            // All three mobs use ON_GROUND on the MOTION_BLOCKING_NO_LEAVES heightmap and differ
            // only in their own canSpawn predicate.
            SpawnPlacements.m_21754_(EntityTypeInit.PENGUIN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Penguin::canSpawn);
            SpawnPlacements.m_21754_(EntityTypeInit.ARMADILLO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Armadillo::canSpawn);
            SpawnPlacements.m_21754_(EntityTypeInit.CRAB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Crab::canSpawn);
        });
    }

    /**
     * Each put pairs an entity type with the attribute set its class's createAttributes builder
     * produces; a living type with no entry here has no attribute values to read.
     */
    private void entityAttributes(EntityAttributeCreationEvent event) {
        event.put(EntityTypeInit.PENGUIN.get(), Penguin.createAttributes().m_22265_());
        event.put(EntityTypeInit.ARMADILLO.get(), Armadillo.createAttributes().m_22265_());
        event.put(EntityTypeInit.CRAB.get(), Crab.createAttributes().m_22265_());
    }

    /**
     * Subscribed on the mod bus for the client side only, so none of the renderer or model classes
     * named here are touched on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "whatareyouvotingfor2023", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each constructor takes the context the event supplies and bakes its model from a
            // layer registered in registerLayerDefinitions.
            event.registerEntityRenderer(EntityTypeInit.PENGUIN.get(), PenguinRenderer::new);
            event.registerEntityRenderer(EntityTypeInit.ARMADILLO.get(), ArmadilloRenderer::new);
            event.registerEntityRenderer(EntityTypeInit.CRAB.get(), CrabRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(ModelLayerInit.PENGUIN, PenguinModel::createBodyLayer);
            event.registerLayerDefinition(ModelLayerInit.ARMADILLO, ArmadilloModel::createBodyLayer);
            event.registerLayerDefinition(ModelLayerInit.CRAB, CrabModel::createBodyLayer);
            // The armour is drawn on the wolf's own shape.
            event.registerLayerDefinition(ModelLayerInit.WOLF_ARMOUR, WolfModel::m_171088_);
        }

        @SubscribeEvent
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            // The renderer comes back typed for wolves with a WolfModel; WolfArmourLayer is built
            // from it and the baked entity model set.
            LivingEntityRenderer<Wolf, WolfModel<Wolf>> renderer = event.getRenderer(EntityType.f_20499_);
            renderer.m_115326_(new WolfArmourLayer(renderer, event.getEntityModels()));
        }
    }
}
