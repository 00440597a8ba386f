/*
 * Gives a held crab claw extra block reach through an attribute modifier tied to the hand it sits
 * in; every other slot keeps the default modifiers.
 */
package com.raldalix.whatareyouvotingfor2023.items;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

/**
 * Held in either hand, the claw adds 2 to the holder's block reach. CrabClawEvents charges
 * durability for placements past the reach minus 2 and stops breaking there.
 */
public class CrabClawItem extends Item {
    /**
     * One fixed UUID per hand, so the two hands' modifiers are told apart and each is removed
     * again when its claw leaves that hand.
     */
    private static final UUID MAIN_HAND_REACH_UUID = UUID.fromString("6a1d36f5-2f0b-4d8e-9a4c-3e7b8c1d2f01");
    private static final UUID OFF_HAND_REACH_UUID = UUID.fromString("6a1d36f5-2f0b-4d8e-9a4c-3e7b8c1d2f02");

    public CrabClawItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Armour and other slots fall through to the default, so a claw that is worn adds no
        // reach.
        if (slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) {
            // A new immutable map is built on each call. With a claw in each hand, the two
            // modifiers carry different UUIDs, so both apply and reach rises by 2 + 2 = 4.
            return ImmutableMultimap.of(ForgeMod.REACH_DISTANCE.get(), new AttributeModifier(slot == EquipmentSlot.MAINHAND ? MAIN_HAND_REACH_UUID : OFF_HAND_REACH_UUID, "Crab claw reach", 2, AttributeModifier.Operation.ADDITION));
        }
        return super.getAttributeModifiers(slot, stack);
    }
}
