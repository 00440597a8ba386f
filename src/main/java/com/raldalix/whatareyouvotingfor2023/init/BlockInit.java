/*
 * Declares the mod's block register and the penguin egg entry; both are filled only once the
 * register is attached to the mod bus.
 */
package com.raldalix.whatareyouvotingfor2023.init;

import com.raldalix.whatareyouvotingfor2023.blocks.PenguinEggBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockInit {
    /**
     * These entries stay empty until BLOCKS is registered on an event bus.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "whatareyouvotingfor2023");

    /**
     * Egg-like: breaks easily and takes random ticks, which is when PenguinEggBlock hatches.
     */
    public static final RegistryObject<Block> PENGUIN_EGG = BLOCKS.register("penguin_egg",
            () -> new PenguinEggBlock(BlockBehaviour.Properties.m_60939_(Material.f_76286_).m_60978_(0.5F).m_60918_(SoundType.f_56743_).m_60977_().m_60955_()));
}
