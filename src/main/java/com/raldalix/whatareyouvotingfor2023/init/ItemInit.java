/*
 * Declares every item of the mod through one DeferredRegister: three spawn eggs tied to
 * EntityTypeInit's types, a block item for BlockInit.PENGUIN_EGG, the crab claw, an armadillo
 * scute and the wolf armour. Each supplier runs only when the register fires, which is why the
 * eggs can take entity RegistryObjects and the block item can call get() inside its lambda. The
 * event handlers compare held stacks against CRAB_CLAW and WOLF_ARMOUR by identity with get().
 */
package com.raldalix.whatareyouvotingfor2023.init;

import com.raldalix.whatareyouvotingfor2023.items.CrabClawItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "whatareyouvotingfor2023");

    public static final RegistryObject<Item> CRAB_SPAWN_EGG = ITEMS.register("crab_spawn_egg",
            () -> new ForgeSpawnEggItem(EntityTypeInit.CRAB, 0x476aba, 0xe46723,
                    new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static final RegistryObject<Item> ARMADILLO_SPAWN_EGG = ITEMS.register("armadillo_spawn_egg",
            () -> new ForgeSpawnEggItem(EntityTypeInit.ARMADILLO, 0xaa6047, 0x633525,
                    new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static final RegistryObject<Item> PENGUIN_SPAWN_EGG = ITEMS.register("penguin_spawn_egg",
            () -> new ForgeSpawnEggItem(EntityTypeInit.PENGUIN, 0x383a4f, 0xe3b538,
                    new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static final RegistryObject<Item> PENGUIN_EGG = ITEMS.register("penguin_egg",
            () -> new BlockItem(BlockInit.PENGUIN_EGG.get(),
                    new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static final RegistryObject<Item> CRAB_CLAW = ITEMS.register("crab_claw",
            () -> new CrabClawItem(new Item.Properties().m_41487_(1).m_41499_(500).m_41491_(CreativeModeTab.f_40756_)));

    public static final RegistryObject<Item> ARMADILLO_SCUTE = ITEMS.register("armadillo_scute",
            () -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static final RegistryObject<Item> WOLF_ARMOUR = ITEMS.register("wolf_armour",
            () -> new Item(new Item.Properties().m_41487_(1).m_41491_(CreativeModeTab.f_40757_)));
}
