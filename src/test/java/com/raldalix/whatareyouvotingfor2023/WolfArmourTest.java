/*
 * Tests the wolf armour capability on both sides. The owner's use of the armour item sets the flag
 * on the server wolf; ticks then change its armour attribute and send updates that reach a client
 * wolf with the same id, which then draws the armour texture. Further tests cover saving, the drop
 * on death, and who may armour a wolf and how often. JUnit makes a new instance per test, so every
 * test gets its own level, an unadded player and a wolf at (2, 64, 0), and the network connection
 * is closed after each test.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmour;
import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmourProvider;
import com.raldalix.whatareyouvotingfor2023.events.HandleWolfArmourEvents;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

class WolfArmourTest {
    /**
     * The level must come first, since the player and the wolf fields use it.
     */
    private final ServerLevel level = TestWorlds.stoneFloor(8);
    private final ServerPlayer player = new ServerPlayer(level, "Owner");
    private final Wolf wolf = TestWorlds.spawn(level, EntityType.f_20499_, 2, 64, 0);

    private static WolfArmour armour(Wolf wolf) {
        // Fails the test if the wolf lacks the capability.
        return wolf.getCapability(WolfArmourProvider.WOLF_ARMOUR).resolve().orElseThrow();
    }

    /**
     * Puts the player about 1.5 blocks from the wolf and adds it to the level on every call; each
     * call also replaces the main hand with a single armour item.
     */
    private InteractionResult useArmourOnWolf() {
        player.m_6027_(0.5, 64, 0.5);
        level.m_7967_(player);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.WOLF_ARMOUR.get()));
        return player.interactOn(wolf, InteractionHand.MAIN_HAND);
    }

    @AfterEach
    void disconnect() {
        NetworkRegistry.disconnectAll();
    }

    @Test
    void anArmouredWolfGetsArmourAndTheClientWolfIsToldAndDrawsIt() {
        assertTrue(WolfArmourProvider.WOLF_ARMOUR.isRegistered());
        wolf.m_21828_(player);
        assertEquals(InteractionResult.SUCCESS, useArmourOnWolf());
        assertTrue(armour(wolf).hasArmour());
        // Using the item emptied the hand.
        assertTrue(player.m_21205_().m_41619_());

        // From here on the loader runs the client side; the client wolf takes the server wolf's
        // m_19879_ value, so updates sent for the server wolf reach it.
        Loader.start(Dist.CLIENT);
        ClientLevel clientLevel = new ClientLevel();
        Wolf clientWolf = EntityType.f_20499_.m_20615_(clientLevel);
        clientWolf.m_20234_(wolf.m_19879_());
        clientLevel.m_7967_(clientWolf);
        NetworkRegistry.connectClient();
        SimpleChannel channel = NetworkRegistry.channel(new ResourceLocation("whatareyouvotingfor2023", "messages"));
        // Counting starts here, so only messages from the ticks below are counted.
        int sentBefore = channel.sent.size();

        MultiBufferSource.Recording unarmoured = MultiBufferSource.recording();
        Loader.renderDispatcher().render(clientWolf, 0, new PoseStack(), unarmoured, 15728880);
        // Before any update, drawing must not request the armour texture.
        assertTrue(unarmoured.requested().stream().noneMatch(type -> type.texture().getPath().equals("textures/entity/wolf_armour.png")));

        // Three updates are queued for the wolf, yet only two messages must go out over the 40
        // server ticks.
        for (int i = 0; i < 3; i++) HandleWolfArmourEvents.addNewUpdate(clientWolf.m_19879_(), false);
        TestWorlds.tick(level, 40);
        assertEquals(7.0, wolf.m_21133_(Attributes.f_22284_));
        assertEquals(2, channel.sent.size() - sentBefore);
        // The loop ticks the client level after each check, so the flag must be off before the
        // first client tick and on after every tick that follows.
        for (int i = 0; i < 4; i++, clientLevel.tick()) assertEquals(i > 0, armour(clientWolf).hasArmour());
        MultiBufferSource.Recording armoured = MultiBufferSource.recording();
        Loader.renderDispatcher().render(clientWolf, 0, new PoseStack(), armoured, 15728880);
        assertTrue(armoured.requested().stream().anyMatch(type -> type.texture().equals(new ResourceLocation("whatareyouvotingfor2023", "textures/entity/wolf_armour.png"))));
    }

    @Test
    void theArmourFollowsTheFlagSurvivesSavingAndDropsOnDeath() {
        armour(wolf).setHasArmour(true);
        TestWorlds.tick(level, 1);
        // Setting the flag directly is enough: one tick brings the attribute to 7.0, and clearing
        // it below brings it back to 0.0.
        assertEquals(7.0, wolf.m_21133_(Attributes.f_22284_));

        Wolf reloaded = EntityType.f_20499_.m_20615_(level);
        // A wolf loaded from the armoured wolf's saved tag keeps the flag.
        reloaded.m_20258_(wolf.m_20240_(new CompoundTag()));
        assertTrue(armour(reloaded).hasArmour());

        armour(wolf).setHasArmour(false);
        TestWorlds.tick(level, 1);
        assertEquals(0.0, wolf.m_21133_(Attributes.f_22284_));

        armour(reloaded).setHasArmour(true);
        level.m_7967_(reloaded);
        // Damage of 1000 must leave exactly one armour item lying in the level.
        reloaded.m_6469_(DamageSource.GENERIC, 1000);
        assertEquals(1, level.entities().stream().filter(e -> e instanceof ItemEntity item && item.getItem().m_41720_() == ItemInit.WOLF_ARMOUR.get()).count());
    }

    @Test
    void onlyTheOwnerCanArmourATameWolfOnce() {
        // A wolf without an owner refuses the armour.
        assertEquals(InteractionResult.PASS, useArmourOnWolf());
        assertFalse(armour(wolf).hasArmour());

        // A wolf owned by another player refuses it too.
        wolf.m_21828_(new ServerPlayer(level, "Other"));
        assertEquals(InteractionResult.PASS, useArmourOnWolf());
        assertFalse(armour(wolf).hasArmour());

        wolf.m_21828_(player);
        // With this ability flag set the use still succeeds but leaves the stack at 1, and a
        // second use fails because the wolf is already armoured.
        player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.SUCCESS, useArmourOnWolf());
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(InteractionResult.PASS, useArmourOnWolf());
    }
}
