/*
 * Keeps an armour flag on wolves in step across sides and turns it into gameplay. Where f_46443_
 * is false, equipArmour sets the flag when the owner uses WOLF_ARMOUR on a tamed wolf,
 * applyArmouredAttributes adds or removes a +7 modifier each tick to match it, the death handler
 * drops the item, and syncToClient sends the flag in a SyncWolfArmourToClientPacket. Where
 * f_46443_ is true, values queued through addNewUpdate in armourUpdates are applied by
 * handleUpdates on the matching wolf's tick and then dropped from the list.
 */
package com.raldalix.whatareyouvotingfor2023.events;

import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmour;
import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmourProvider;
import com.raldalix.whatareyouvotingfor2023.init.ItemInit;
import com.raldalix.whatareyouvotingfor2023.network.Messages;
import com.raldalix.whatareyouvotingfor2023.network.SyncWolfArmourToClientPacket;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "whatareyouvotingfor2023")
public class HandleWolfArmourEvents {
    /**
     * Shared mutable list of pending values, matched by entity id and pruned by handleUpdates; an
     * entry stays until a wolf with that id ticks with its capability present.
     */
    public static List<WolfArmourUpdate> armourUpdates = Lists.newArrayList();

    /**
     * The same modifier instance is used for the presence check, the add and the remove, so each
     * tick can tell whether the bonus is already applied.
     */
    private static final UUID ARMOURED_ARMOR_MODIFIER_UUID = UUID.fromString("915e8347-75e9-4249-88c2-e9372cbc6c48");
    /**
     * A flat addition of 7 to the attribute f_22284_ while the wolf is armoured.
     */
    private static final AttributeModifier ARMOURED_ARMOR_MODIFIER = new AttributeModifier(ARMOURED_ARMOR_MODIFIER_UUID, "Armoured armor bonus", 7, AttributeModifier.Operation.ADDITION);

    @SubscribeEvent
    public static void syncToClient(LivingEvent.LivingTickEvent event) {
        // This lookup runs before the Wolf check, so it happens on the tick of every living
        // entity, not only wolves.
        Player player = event.getEntity().f_19853_.m_45930_(event.getEntity(), 5000);
        if (event.getEntity() != null && event.getEntity() instanceof Wolf && !event.getEntity().f_19853_.f_46443_) {
            // only sync once a second, and only while the nearest player is close enough to render the wolf
            if (player != null && event.getEntity().m_6000_(player.m_20185_(), player.m_20186_(), player.m_20189_()) && event.getEntity().f_19797_ % 20 == 0) {
                @NotNull LazyOptional<WolfArmour> capability = event.getEntity().getCapability(WolfArmourProvider.WOLF_ARMOUR);
                // An absent capability sends nothing; presence is checked before get() is read.
                if (capability.isPresent() && capability.resolve().get() != null) {
                    // this is clientbound anyway and the event is fired from the server... hence no dist safe executor needed
                    Messages.sendToAllPlayers(new SyncWolfArmourToClientPacket(event.getEntity().m_19879_(), capability.resolve().get().hasArmour()));
                }
            }
        }
    }

    @SubscribeEvent
    public static void handleUpdates(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() != null && event.getEntity() instanceof Wolf) {
            // Queued values are applied only on this branch, the opposite of the one the sync and
            // attribute handlers use.
            if (event.getEntity().f_19853_.f_46443_) {
                List<WolfArmourUpdate> updatesToRemove = Lists.newArrayList();
                for (WolfArmourUpdate update : armourUpdates) {
                    // If the capability is absent the update is kept in the list and retried on a
                    // later tick of this wolf.
                    if (update.entityID == event.getEntity().m_19879_()) {
                        @NotNull LazyOptional<WolfArmour> capability = event.getEntity().getCapability(WolfArmourProvider.WOLF_ARMOUR);
                        if (capability.isPresent() && capability.resolve().get() != null) {
                            capability.resolve().get().setHasArmour(update.hasArmour);
                            updatesToRemove.add(update);
                        }
                    }
                }

                // Removal waits until the loop ends, because removing inside the for-each would
                // throw ConcurrentModificationException. Every applied update for this wolf is
                // removed in the same tick, so the newest value stays.
                armourUpdates.removeAll(updatesToRemove);
            }
        }
    }

    @SubscribeEvent
    public static void applyArmouredAttributes(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() != null && event.getEntity() instanceof Wolf) {
            if (!event.getEntity().f_19853_.f_46443_) {
                @NotNull LazyOptional<WolfArmour> capability = event.getEntity().getCapability(WolfArmourProvider.WOLF_ARMOUR);
                // A missing capability falls into the else branch, so such a wolf loses the bonus
                // just like an unarmoured one.
                if (capability.isPresent() && capability.resolve().get() != null && capability.resolve().get().hasArmour()) {
                    // The add runs only when the modifier is absent and the removal below only
                    // when it is present, so the bonus changes only when the flag flips.
                    if (!event.getEntity().m_21051_(Attributes.f_22284_).m_22109_(ARMOURED_ARMOR_MODIFIER)) {
                        event.getEntity().m_21051_(Attributes.f_22284_).m_22125_(ARMOURED_ARMOR_MODIFIER);
                    }
                } else {
                    if (event.getEntity().m_21051_(Attributes.f_22284_).m_22109_(ARMOURED_ARMOR_MODIFIER)) {
                        event.getEntity().m_21051_(Attributes.f_22284_).m_22130_(ARMOURED_ARMOR_MODIFIER);
                    }
                }
            }
        }
    }

    /**
     * Same name as the tick handler but overloaded on LivingDeathEvent; on the branch where
     * f_46443_ is false it drops one WOLF_ARMOUR for an armoured wolf that dies.
     */
    @SubscribeEvent
    public static void applyArmouredAttributes(LivingDeathEvent event) {
        if (event.getEntity() != null && event.getEntity() instanceof Wolf) {
            if (!event.getEntity().f_19853_.f_46443_) {
                event.getEntity().getCapability(WolfArmourProvider.WOLF_ARMOUR).ifPresent(capability -> {
                    if (capability.hasArmour()) {
                        event.getEntity().m_19998_(ItemInit.WOLF_ARMOUR.get());
                    }
                });
            }
        }
    }

    /**
     * Using WOLF_ARMOUR on a tamed wolf the player owns puts the armour on, if it has none yet. The
     * item is used up unless the player is in creative, and the wolf's own interaction is skipped.
     */
    @SubscribeEvent
    public static void equipArmour(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Wolf && event.getItemStack().m_41720_() == ItemInit.WOLF_ARMOUR.get()) {
            Wolf wolf = (Wolf) event.getTarget();
            // The wolf must be tamed and owned by the interacting player; anyone else falls
            // through to the wolf's normal interaction.
            if (wolf.m_21824_() && wolf.m_21830_(event.getEntity())) {
                wolf.getCapability(WolfArmourProvider.WOLF_ARMOUR).ifPresent(capability -> {
                    if (!capability.hasArmour()) {
                        capability.setHasArmour(true);
                        if (!event.getEntity().m_150110_().f_35937_) {
                            event.getItemStack().m_41774_(1);
                        }
                        // Cancelling with SUCCESS happens only inside the armour-less branch, so
                        // using the item on an already armoured wolf leaves the event uncancelled
                        // and the stack untouched.
                        event.setCancellationResult(InteractionResult.SUCCESS);
                        event.setCanceled(true);
                    }
                });
            }
        }
    }

    /**
     * Appends without deduplication; several entries for one wolf are all applied, in list order,
     * on that wolf's next tick.
     */
    public static void addNewUpdate(int entityID, boolean hasArmour) {
        armourUpdates.add(new WolfArmourUpdate(entityID, hasArmour));
    }

    /**
     * Pair of an entity id and the flag to give it; it has no equals override, so removeAll in
     * handleUpdates drops exactly the applied instances.
     */
    public static class WolfArmourUpdate {
        public int entityID;
        public boolean hasArmour;

        public WolfArmourUpdate(int entityID, boolean hasArmour) {
            this.entityID = entityID;
            this.hasArmour = hasArmour;
        }
    }
}
