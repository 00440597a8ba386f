/*
 * Checks that a crab claw in either hand raises the player's reach from 4.5 to 6.5, that only
 * placements beyond the plain reach wear it down, and that breaking keeps a shorter limit. Each
 * test gets a fresh eight-block stone floor and player from the field initialisers. hold places
 * the player at (0.5, 64, 0.5) and fills both hands. placeEggOnFloorAt then clicks the top face of
 * a floor block at y 63 with a full egg stack.
 */
package com.raldalix.whatareyouvotingfor2023;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldalix.whatareyouvotingfor2023.init.BlockInit;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CrabClawTest {
    private final ServerLevel level = TestWorlds.stoneFloor(8);
    private final ServerPlayer player = new ServerPlayer(level, "Claw");

    /**
     * Ticks once after filling the hands so that getReachDistance already reflects the held items
     * at the first assertion.
     */
    private void hold(ItemStack main, ItemStack off) {
        player.m_6027_(0.5, 64, 0.5);
        level.m_7967_(player);
        player.m_21008_(InteractionHand.MAIN_HAND, main);
        player.m_21008_(InteractionHand.OFF_HAND, off);
        TestWorlds.tick(level, 1);
    }

    private InteractionResult placeEggOnFloorAt(int x) {
        // Refills the main hand on every call, so repeated placements never run out of eggs and
        // the claw stays in whichever hand hold gave it.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.PENGUIN_EGG.get(), 64));
        BlockPos floor = new BlockPos(x, 63, 0);
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false));
    }

    @Test
    void theClawReachesFartherAndFarPlacementsCostDurability() {
        hold(ItemStack.EMPTY, new ItemStack(ItemInit.CRAB_CLAW.get()));
        assertEquals(6.5, player.getReachDistance(), 1.0E-9);
        // x 2 lies inside the plain reach, so the claw's damage stays 0. x 5 is reachable only
        // with the claw and adds one point.
        assertEquals(InteractionResult.SUCCESS, placeEggOnFloorAt(2));
        assertEquals(0, player.m_21206_().m_41773_());
        assertEquals(InteractionResult.SUCCESS, placeEggOnFloorAt(5));
        assertEquals(BlockInit.PENGUIN_EGG.get(), level.m_8055_(new BlockPos(5, 64, 0)).m_60734_());
        assertEquals(1, player.m_21206_().m_41773_());

        // Damage 499 against the 500 checked in ModLoadTest means one more far placement uses up
        // the claw. One tick later the reach is back to 4.5.
        player.m_21206_().m_41721_(499);
        assertEquals(InteractionResult.SUCCESS, placeEggOnFloorAt(6));
        assertTrue(player.m_21206_().m_41619_());
        TestWorlds.tick(level, 1);
        assertEquals(4.5, player.getReachDistance(), 1.0E-9);
    }

    @Test
    void withoutTheClawFarBlocksAreOutOfReach() {
        hold(ItemStack.EMPTY, ItemStack.EMPTY);
        assertEquals(InteractionResult.FAIL, placeEggOnFloorAt(5));
        assertTrue(level.m_8055_(new BlockPos(5, 64, 0)).m_60795_());
        level.m_46597_(new BlockPos(2, 64, 0), Blocks.STONE.m_49966_());
        assertTrue(player.breakBlock(new BlockPos(2, 64, 0)));
    }

    @Test
    void theMainHandClawIsChargedWhenTheOffhandHasNone() {
        hold(new ItemStack(ItemInit.CRAB_CLAW.get()), new ItemStack(ItemInit.PENGUIN_EGG.get(), 64));
        BlockPos floor = new BlockPos(5, 63, 0);
        // The eggs come from the offhand while the claw sits in the main hand, yet the far
        // placement still charges the claw.
        assertEquals(InteractionResult.SUCCESS, player.useItemOn(InteractionHand.OFF_HAND, new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false)));
        assertEquals(1, player.m_21205_().m_41773_());
    }

    @Test
    void breakingIsStoppedPastTheReachLessTwo() {
        hold(new ItemStack(ItemInit.CRAB_CLAW.get()), ItemStack.EMPTY);
        level.m_46597_(new BlockPos(5, 64, 0), Blocks.STONE.m_49966_());
        level.m_46597_(new BlockPos(2, 64, 0), Blocks.STONE.m_49966_());
        // A reach of 6.5 less two leaves 4.5, so x 5 cannot be broken while x 2 can, and breaking
        // leaves the claw's damage at 0.
        assertFalse(player.breakBlock(new BlockPos(5, 64, 0)));
        assertTrue(player.breakBlock(new BlockPos(2, 64, 0)));
        assertTrue(level.m_8055_(new BlockPos(2, 64, 0)).m_60795_());
        assertEquals(0, player.m_21205_().m_41773_());
    }
}
