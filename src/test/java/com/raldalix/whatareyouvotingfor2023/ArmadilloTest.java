/*
 * Server-side tests of the armadillo on a small stone floor: it follows a player holding its food,
 * hides from scares, breeds only when calm, and ignores arrows while hidden. Each test spawns mobs
 * through TestWorlds, advances the level a tick at a time, and reads the public hiding and
 * scaredTime fields along with the entity events the level records.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.*;

import com.raldalix.whatareyouvotingfor2023.entities.Armadillo;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ArmadilloTest {
    private static Armadillo armadillo(ServerLevel level, int x) {
        return TestWorlds.spawn(level, EntityTypeInit.ARMADILLO.get(), x, 64, 0);
    }

    private static boolean hasEvent(ServerLevel level, Entity entity, int id) {
        // Matches on entity identity and the event id recorded for it.
        return level.entityEvents.stream().anyMatch(e -> e.entity() == entity && e.id() == id);
    }

    private static ServerPlayer holdingEgg(ServerPlayer player) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42521_));
        return player;
    }

    @Test
    void armadilloFollowsItsFoodHidesWhenThePlayerMovesAndOpensOnceCalm() {
        ServerLevel level = TestWorlds.stoneFloor(10);
        Armadillo armadillo = armadillo(level, 0);
        ServerPlayer player = holdingEgg(TestWorlds.player(level, 6.5, 64, 0.5));
        // The item that holdingEgg sets draws the armadillo from 6 blocks away to within 3.
        assertTrue(TestWorlds.tickUntil(level, 300, () -> armadillo.m_20270_(player) < 3));
        assertFalse(armadillo.hiding);
        // A 0.3 block step by the player is enough to scare it: hiding starts within 2 ticks, and
        // event 4 follows on the next tick.
        player.m_6034_(6.8, 64, 0.5);
        assertTrue(TestWorlds.tickUntil(level, 2, () -> armadillo.hiding));
        level.tick();
        assertTrue(hasEvent(level, armadillo, 4));
        // The checked attribute reads 26 while hidden, against 6 once it opens below.
        assertEquals(26.0, armadillo.m_21133_(Attributes.f_22284_));
        assertTrue(armadillo.m_5829_());
        assertEquals(InteractionResult.FAIL, player.interactOn(armadillo, InteractionHand.MAIN_HAND));
        // With this abilities flag on, the interaction no longer fails, even while the armadillo
        // is hidden.
        player.m_150110_().f_35937_ = true;
        assertNotEquals(InteractionResult.FAIL, player.interactOn(armadillo, InteractionHand.MAIN_HAND));

        // Event 5 comes while it is still hidden; after it the armadillo stays hidden for 20 more
        // ticks and opens on the 21st.
        assertTrue(TestWorlds.tickUntil(level, 100, () -> hasEvent(level, armadillo, 5)));
        TestWorlds.tick(level, 20);
        assertTrue(armadillo.hiding);
        level.tick();
        assertFalse(armadillo.hiding);
        assertEquals(6.0, armadillo.m_21133_(Attributes.f_22284_));
        assertFalse(armadillo.m_5829_());
    }

    @Test
    void armadilloBreedsWithItsFoodButNotWhileHidingAndTheBabyDropsAScute() {
        ServerLevel level = TestWorlds.stoneFloor(10);
        Armadillo a = armadillo(level, 0);
        Armadillo b = armadillo(level, 1);
        ServerPlayer player = holdingEgg(TestWorlds.player(level, 1, 64, 3));
        player.m_150110_().f_35937_ = true;
        for (Armadillo parent : new Armadillo[] {a, b}) {
            assertEquals(InteractionResult.SUCCESS, player.interactOn(parent, InteractionHand.MAIN_HAND));
            // Both parents are fed, then made scared for 100 ticks.
            parent.scaredTime = 100;
        }
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        TestWorlds.tick(level, 100);
        // No baby appears while they are scared: after 100 ticks the count is unchanged.
        assertEquals(3, level.entities().size());
        assertTrue(TestWorlds.tickUntil(level, 400, () -> level.entities().size() > 3));
        Armadillo baby = level.entities().stream().filter(e -> e instanceof Armadillo x && x.m_6162_()).map(e -> (Armadillo) e).findFirst().orElseThrow();
        // After m_146762_(-1) on the baby, one tick puts an armadillo scute item into the world.
        baby.m_146762_(-1);
        level.tick();
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().m_41720_() == ItemInit.ARMADILLO_SCUTE.get()));
    }

    @Test
    void hurtEnemiesNewMobsPlayersMovingOrTurningAndRidersScareIt() {
        ServerLevel level = TestWorlds.stoneFloor(10);
        Armadillo a = armadillo(level, 0);
        Armadillo neighbour = armadillo(level, 3);
        ServerPlayer player = TestWorlds.player(level, 2.5, 64, 2.5);
        // Eleven quiet ticks with a still player nearby leave it unscared.
        TestWorlds.tick(level, 11);
        assertEquals(0, a.scaredTime);
        a.m_6469_(DamageSource.GENERIC, 1.0F);
        // The hurt armadillo gets 140, and the neighbour 3 blocks away gets 80.
        assertEquals(140, a.scaredTime);
        assertEquals(80, neighbour.scaredTime);
        neighbour.m_146870_();

        player.m_20124_(Pose.CROUCHING);
        a.scaredTime = 0;
        // A crouching player moving 0.3 blocks does not scare it, but a turn of 30 on f_20885_
        // sets scaredTime to 40.
        player.m_6034_(2.8, 64, 2.8);
        level.tick();
        assertEquals(0, a.scaredTime);
        player.f_20885_ += 30;
        level.tick();
        assertEquals(40, a.scaredTime);
        player.m_146870_();

        a.scaredTime = 0;
        Entity bat = TestWorlds.spawn(level, EntityType.BAT, 3, 64, 2);
        // A newly spawned bat scares it within 10 ticks; the same bat staying put for 20 ticks
        // does not scare it again.
        assertTrue(TestWorlds.tickUntil(level, 10, () -> a.scaredTime > 0));
        a.scaredTime = 0;
        TestWorlds.tick(level, 20);
        assertEquals(0, a.scaredTime);
        a.scaredTime = 5;
        assertTrue(TestWorlds.tickUntil(level, 30, () -> a.hiding));
        // With the bat placed 0.9 above it, the armadillo stays hidden and scaredTime is held at
        // exactly 20 after 100 ticks.
        bat.m_6034_(a.m_20185_(), a.m_20186_() + 0.9, a.m_20189_());
        TestWorlds.tick(level, 100);
        assertTrue(a.hiding);
        assertEquals(20, a.scaredTime);

        bat.m_146870_();
        TestWorlds.spawn(level, EntityType.ZOMBIE, 3, 64, -2);
        // A zombie raises scaredTime above 20 and, unlike the bat, scares it again within 10 ticks
        // of the reset.
        assertTrue(TestWorlds.tickUntil(level, 10, () -> a.scaredTime > 20));
        a.scaredTime = 0;
        assertTrue(TestWorlds.tickUntil(level, 10, () -> a.scaredTime > 0));
    }

    @Test
    void armadilloRefusesArrowsOnlyWhileHiding() {
        ServerLevel level = TestWorlds.stoneFloor(10);
        Armadillo armadillo = armadillo(level, 0);
        Entity arrow = EntityType.ARROW.m_20615_(level);
        assertTrue(armadillo.m_6469_(DamageSource.arrow(arrow, null), 1.0F));
        assertTrue(TestWorlds.tickUntil(level, 30, () -> armadillo.hiding));
        TestWorlds.tick(level, 20);
        // Once it has hidden, a second arrow returns false and changes neither health nor
        // scaredTime, while generic damage still lands.
        float health = armadillo.m_21223_();
        int scared = armadillo.scaredTime;
        assertFalse(armadillo.m_6469_(DamageSource.arrow(arrow, null), 4.0F));
        assertEquals(health, armadillo.m_21223_());
        assertEquals(scared, armadillo.scaredTime);
        assertTrue(armadillo.m_6469_(DamageSource.GENERIC, 4.0F));
        assertTrue(armadillo.m_21223_() < health);
    }
}
