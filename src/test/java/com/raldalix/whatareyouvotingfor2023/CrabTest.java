/*
 * Drives crabs through a live test level to check wall climbing, claw growth and dropping, and
 * fixed traits. inHole builds a stone shaft so a test controls whether a wall, headroom or a roof
 * is present. hasEvent searches the level's recorded entity events for one crab and id. Tests set
 * fields such as climbCooldown and clawGrowTime directly, so each level.tick() moves those timers
 * by one known step.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.*;

import com.raldalix.whatareyouvotingfor2023.entities.Crab;
import com.raldalix.whatareyouvotingfor2023.init.EntityTypeInit;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CrabTest {
    /** A crab in a one-block hole walled on all four sides, `height` blocks deep, with `roof` on top or open. */
    private static Crab inHole(ServerLevel level, int x, int z, int height, boolean roof) {
        // Fills a 3x3 column from y 64 to 63 + height, then clears the centre. Height 1 therefore
        // gives a hole one block deep with walls one block high.
        level.fill(new BlockPos(x - 1, 64, z - 1), new BlockPos(x + 1, 63 + height, z + 1), Blocks.STONE.m_49966_());
        level.fill(new BlockPos(x, 64, z), new BlockPos(x, 63 + height, z), Blocks.AIR.m_49966_());
        if (roof) level.m_46597_(new BlockPos(x, 64 + height, z), Blocks.STONE.m_49966_());
        return TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), x, 64, z);
    }

    private static boolean hasEvent(ServerLevel level, Crab crab, int id) {
        // Matches only this exact crab instance, so other crabs in the same level never satisfy
        // the check.
        return level.entityEvents.stream().anyMatch(e -> e.entity() == crab && e.id() == id);
    }

    @Test
    void crabClimbsAWallGrowsItsClawWavesAndDropsIt() {
        ServerLevel level = TestWorlds.stoneFloor(10);
        level.fill(new BlockPos(1, 64, -10), new BlockPos(1, 66, 10), Blocks.STONE.m_49966_());
        Crab climber = TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), 0, 64, 0);
        assertTrue(TestWorlds.tickUntil(level, 20, climber::isClimbing));
        // While climbing the three-block wall at x 1, the crab's motion is pushed 0.1 toward the
        // wall and 0.2 upward.
        assertEquals(new Vec3(0.1, 0.2, 0.0), climber.m_20184_());
        assertTrue(TestWorlds.tickUntil(level, 100, () -> !climber.isClimbing()));
        // The wall top is at y 67, so ending above 66.5 means the crab got over it. The cooldown
        // reads 19 on the tick climbing stops.
        assertTrue(climber.m_20186_() > 66.5);
        assertEquals(19, climber.climbCooldown);
        climber.m_146870_();

        Crab waver = inHole(level, 5, 5, 1, true);
        waver.setClawSize(1);
        waver.clawGrowTime = 0;
        level.tick();
        assertEquals(2, waver.getClawSize());
        // The drop is random, so the wait allows up to 300000 ticks. Once the claw item exists,
        // the size is 0, event 4 has been sent, and event 5 follows within 50 ticks.
        assertTrue(TestWorlds.tickUntil(level, 300_000, () -> level.entities().stream()
                .anyMatch(e -> e instanceof ItemEntity item && item.getItem().m_41720_() == ItemInit.CRAB_CLAW.get())));
        assertEquals(0, waver.getClawSize());
        assertTrue(hasEvent(level, waver, 4));
        assertTrue(TestWorlds.tickUntil(level, 50, () -> hasEvent(level, waver, 5)));
    }

    @Test
    void climbingNeedsAWallRoomAboveNoCooldownAndProgress() {
        ServerLevel level = TestWorlds.stoneFloor(12);
        Crab open = TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), 0, 64, 0);
        // open has no wall, roofed has no room above, and cooling sits in an open three-deep shaft
        // with cooldown 10. None climbs in the first 9 ticks, and only cooling starts once its
        // cooldown runs out.
        Crab roofed = inHole(level, 6, 6, 1, true);
        Crab cooling = inHole(level, -6, 6, 3, false);
        cooling.climbCooldown = 10;
        for (int t = 0; t < 9; t++) {
            level.tick();
            assertFalse(open.isClimbing() || roofed.isClimbing() || cooling.isClimbing());
        }
        assertTrue(TestWorlds.tickUntil(level, 5, cooling::isClimbing));
        assertFalse(TestWorlds.tickUntil(level, 100, roofed::isClimbing));

        Crab blocked = inHole(level, 6, -6, 3, false);
        Boat lid = EntityType.BOAT.m_20615_(level);
        // The boat at y 67 sits just above the shaft top at 66. The crab starts climbing but stops
        // beneath the boat, between y 66.0 and 66.6, with cooldown 19.
        lid.m_6034_(6.5, 67, -5.5);
        level.m_7967_(lid);
        assertTrue(TestWorlds.tickUntil(level, 20, blocked::isClimbing));
        assertTrue(TestWorlds.tickUntil(level, 40, () -> !blocked.isClimbing()));
        assertTrue(blocked.m_20186_() < 66.6 && blocked.m_20186_() > 66.0);
        assertEquals(19, blocked.climbCooldown);
    }

    @Test
    void clawGrowsByOneEachTimeItsGrowTimeRunsOutAndReadsAtMostTwo() {
        ServerLevel level = TestWorlds.stoneFloor(5);
        Crab crab = TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), 0, 64, 0);
        crab.setClawSize(0);
        // Grow time 1 reaches zero on the first tick without any growth. The second tick adds one
        // size and draws a new grow time of at least 5999 and below 12000.
        crab.clawGrowTime = 1;
        level.tick();
        assertEquals(0, crab.getClawSize());
        level.tick();
        assertEquals(1, crab.getClawSize());
        assertTrue(crab.clawGrowTime >= 5999 && crab.clawGrowTime < 12000);
        crab.setClawSize(2);
        // At size 2 a run-out grow time leaves the size unchanged, so the claw never reads above
        // two.
        crab.clawGrowTime = 0;
        level.tick();
        assertEquals(2, crab.getClawSize());
    }

    @Test
    void crabIsNeverABabyEatsNothingNeverBreedsAndTakesNoFallDamage() {
        ServerLevel level = TestWorlds.stoneFloor(5);
        // This crab falls 16 blocks from y 80. After landing and 100 more ticks, its health is
        // still the 8.0 checked in ModLoadTest. Even though both crabs were set in love, exactly
        // two crabs remain.
        Crab crab = TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), 0, 80, 0);
        Crab other = TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), 1, 64, 0);
        ServerPlayer player = TestWorlds.player(level, 2, 64, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_));
        player.interactOn(other, InteractionHand.MAIN_HAND);
        assertFalse(other.isInLove());
        other.m_146762_(-24000);
        assertFalse(other.m_6162_());
        crab.setInLove(player);
        other.setInLove(player);
        assertTrue(TestWorlds.tickUntil(level, 100, () -> crab.m_20096_()));
        TestWorlds.tick(level, 100);
        assertEquals(8.0F, crab.m_21223_());
        assertEquals(2, level.entities().stream().filter(e -> e instanceof Crab).count());
    }

    @Test
    void clawSizeAndGrowTimeSurviveSaveAndLoad() {
        ServerLevel level = TestWorlds.stoneFloor(5);
        Crab crab = TestWorlds.spawn(level, EntityTypeInit.CRAB.get(), 0, 64, 0);
        crab.setClawSize(2);
        crab.clawGrowTime = 1234;
        Crab loaded = EntityTypeInit.CRAB.get().m_20615_(level);
        // A round trip through a CompoundTag into a freshly created crab keeps both claw size and
        // grow time.
        loaded.m_20258_(crab.m_20240_(new CompoundTag()));
        assertEquals(2, loaded.getClawSize());
        assertEquals(1234, loaded.clawGrowTime);
    }
}
