/*
 * Starts the mod on the client side through Loader, then checks what registration produced: block
 * and item keys, item limits, mob attribute values, spawn placement, the wolf armour capability,
 * the network channel, and client model layers and renderers. Loader.start is called before any
 * registry or renderer is read. eachSpawnEggMakesItsMob uses each spawn egg on the floor in turn
 * and expects exactly one mob of the matching class.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldalix.whatareyouvotingfor2023.entities.Armadillo;
import com.raldalix.whatareyouvotingfor2023.entities.Crab;
import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.BlockInit;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import com.raldalix.whatareyouvotingfor2023.init.ModelLayerInit;
import com.raldalix.whatareyouvotingfor2023.renderers.layers.WolfArmourLayer;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Loader;

class ModLoadTest {
    private static final String MOD_ID = "whatareyouvotingfor2023";

    @Test
    void theModLoadsAndRegistersWhatItOffers() {
        Loader.start(Dist.CLIENT);
        assertEquals(new ResourceLocation(MOD_ID, "penguin_egg"), ForgeRegistries.BLOCKS.getKey(BlockInit.PENGUIN_EGG.get()));
        // Each RegistryObject's own id must equal the key the item registry reports for its item,
        // so no item ends up under another name.
        for (RegistryObject<Item> item : List.of(ItemInit.CRAB_SPAWN_EGG, ItemInit.ARMADILLO_SPAWN_EGG, ItemInit.PENGUIN_SPAWN_EGG, ItemInit.PENGUIN_EGG, ItemInit.CRAB_CLAW, ItemInit.ARMADILLO_SCUTE, ItemInit.WOLF_ARMOUR)) {
            assertEquals(item.getId(), ForgeRegistries.ITEMS.getKey(item.get()));
        }
        // CrabClawTest relies on this 500 when it sets damage to 499 and expects the next far
        // placement to use up the claw.
        assertEquals(500, ItemInit.CRAB_CLAW.get().getMaxDamage());
        assertEquals(1, ItemInit.WOLF_ARMOUR.get().getMaxStackSize());

        ServerLevel level = TestWorlds.stoneFloor(4);
        Penguin penguin = TestWorlds.spawn(level, EntityTypeInit.PENGUIN.get(), 0, 64, 0);
        Crab crab = TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), 1, 64, 0);
        Armadillo armadillo = TestWorlds.spawn(level, EntityTypeInit.ARMADILLO.get(), 2, 64, 0);
        // Penguin 16 and crab 8 are read from one attribute, and armadillo 6 from another.
        assertEquals(16.0, penguin.m_21133_(Attributes.f_22276_));
        assertEquals(8.0, crab.m_21133_(Attributes.f_22276_));
        assertEquals(6.0, armadillo.m_21133_(Attributes.f_22284_));
        for (EntityType<?> type : List.of(EntityTypeInit.PENGUIN.get(), EntityTypeInit.CRAB.get(), EntityTypeInit.ARMADILLO.get())) {
            assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(type));
        }
        // A newly created entity of the type at f_20499_ must carry the WolfArmourProvider
        // capability. The same type's renderer is checked for a WolfArmourLayer below.
        assertTrue(EntityType.f_20499_.m_20615_(level).getCapability(com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmourProvider.WOLF_ARMOUR).isPresent());
        assertNotNull(NetworkRegistry.channel(new ResourceLocation(MOD_ID, "messages")));

        EntityRenderDispatcher renderers = Loader.renderDispatcher();
        for (var layer : List.of(ModelLayerInit.PENGUIN, ModelLayerInit.ARMADILLO, ModelLayerInit.CRAB, ModelLayerInit.WOLF_ARMOUR)) {
            // Every mod model layer must resolve in the dispatcher's model set, and each mod
            // entity type must have a renderer.
            assertNotNull(renderers.getModelSet().m_171103_(layer));
        }
        for (EntityType<?> type : List.of(EntityTypeInit.PENGUIN.get(), EntityTypeInit.CRAB.get(), EntityTypeInit.ARMADILLO.get())) {
            assertNotNull(renderers.getRenderer(type));
        }
        // The cast expects a LivingEntityRenderer for this type; any other renderer fails the test
        // with a ClassCastException.
        LivingEntityRenderer<?, ?> wolfRenderer = (LivingEntityRenderer<?, ?>) renderers.getRenderer(EntityType.f_20499_);
        assertTrue(wolfRenderer.layers().stream().anyMatch(layer -> layer instanceof WolfArmourLayer));
    }

    @Test
    void eachSpawnEggMakesItsMob() {
        ServerLevel level = TestWorlds.stoneFloor(8);
        ServerPlayer player = new ServerPlayer(level, "Egg");
        player.m_6027_(0.5, 64, 0.5);
        level.m_7967_(player);
        List<RegistryObject<Item>> eggs = List.of(ItemInit.PENGUIN_SPAWN_EGG, ItemInit.CRAB_SPAWN_EGG, ItemInit.ARMADILLO_SPAWN_EGG);
        List<Class<?>> mobs = List.of(Penguin.class, Crab.class, Armadillo.class);
        for (int i = 0; i < eggs.size(); i++) {
            // Each egg is used on its own floor block (2, 63, i), so the mobs never share a spot.
            BlockPos floor = new BlockPos(2, 63, i);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(eggs.get(i).get()));
            player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false));
            // Filtering by the loop's class leaves out mobs from earlier eggs, so the count must
            // be exactly one per egg. The position check then compares against a value derived
            // from the clicked floor block.
            List<? extends Entity> spawned = level.entities().stream().filter(mobs.get(i)::isInstance).toList();
            assertEquals(1, spawned.size());
            assertInstanceOf(mobs.get(i), spawned.get(0));
            assertEquals(floor.m_7494_(), spawned.get(0).m_20183_());
            assertTrue(player.m_21205_().m_41619_());
        }
    }
}
