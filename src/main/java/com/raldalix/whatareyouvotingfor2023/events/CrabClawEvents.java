/*
 * Restricts building with a crab claw held in either hand: placing a block farther than the
 * player's reach distance minus 2 wears the claw by 1, and mining such a block gets a break speed
 * of 0. Both handlers measure with MiscUtils.distanceBetweenVecAndBlockPos from the same point and
 * compare it to getReachDistance() - 2, so changing the margin means changing both.
 */
package com.raldalix.whatareyouvotingfor2023.events;

import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import com.raldalix.whatareyouvotingfor2023.util.MiscUtils;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "whatareyouvotingfor2023")
public class CrabClawEvents {
    @SubscribeEvent
    public static void depleteDurability(BlockEvent.EntityPlaceEvent event) {
        // The pattern variable player is bound only when the entity is a Player, and durability is
        // spent only when f_46443_ is false on the entity's level.
        if (!event.getEntity().f_19853_.f_46443_ && event.getEntity() instanceof Player player) {
            if (player.m_21205_().m_41720_() == ItemInit.CRAB_CLAW.get() || player.m_21206_().m_41720_() == ItemInit.CRAB_CLAW.get()) {
                // Example: with a reach of 5 the limit is 3, so a block 3.5 away costs durability
                // while one exactly 3 away does not, because the test is strictly greater.
                if (MiscUtils.distanceBetweenVecAndBlockPos(event.getEntity().m_146892_(), event.getPos()) > player.getReachDistance() - 2) {

                    // placing a block beyond the reach reduced by 2 costs the crab claw durability
                    if (player.m_21206_().m_41720_() == ItemInit.CRAB_CLAW.get()) {
                        player.m_21206_().m_41622_(1, player, entity -> entity.m_21166_(EquipmentSlot.OFFHAND));
                    } else if (player.m_21205_().m_41720_() == ItemInit.CRAB_CLAW.get()) {
                        player.m_21205_().m_41622_(1, player, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void preventBreaking(PlayerEvent.BreakSpeed event) {
        if (event.getPosition().isPresent()) {
            // we simply negate the entire break speed if the block is beyond the reach reduced by 2
            if (event.getEntity().m_21205_().m_41720_() == ItemInit.CRAB_CLAW.get() || event.getEntity().m_21206_().m_41720_() == ItemInit.CRAB_CLAW.get()) {
                // Unlike placement, this has no side check and costs no durability; it runs
                // whenever the event carries a position.
                if (MiscUtils.distanceBetweenVecAndBlockPos(event.getEntity().m_146892_(), event.getPosition().get()) > event.getEntity().getReachDistance() - 2) {
                    // A speed of 0 means the block makes no progress for as long as the claw is
                    // held and the block stays outside the reduced reach.
                    event.setNewSpeed(0);
                }
            }
        }
    }
}
