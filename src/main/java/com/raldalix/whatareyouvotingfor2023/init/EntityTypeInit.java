/*
 * Declares the mod's three entity types, crab, armadillo and penguin, through a DeferredRegister,
 * each in MobCategory.CREATURE with its own pair of float dimensions. The RegistryObjects resolve
 * only after ENTITY_TYPES has been registered and its registry event has run; ItemInit hands them
 * to the spawn eggs.
 */
package com.raldalix.whatareyouvotingfor2023.init;

import com.raldalix.whatareyouvotingfor2023.entities.Armadillo;
import com.raldalix.whatareyouvotingfor2023.entities.Crab;
import com.raldalix.whatareyouvotingfor2023.entities.Penguin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityTypeInit {
    /**
     * Entries are only queued here; each builder supplier runs when the register fires.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "whatareyouvotingfor2023");

    /**
     * The id string given to m_20712_ is the namespaced form of the same name, e.g.
     * whatareyouvotingfor2023:crab from ResourceLocation.toString().
     */
    public static final RegistryObject<EntityType<Crab>> CRAB = ENTITY_TYPES.register("crab",
            () -> EntityType.Builder.m_20704_(Crab::new, MobCategory.CREATURE)
                    .m_20699_(0.7f, 0.5f)
                    .m_20712_(new ResourceLocation("whatareyouvotingfor2023", "crab").toString()));

    public static final RegistryObject<EntityType<Armadillo>> ARMADILLO = ENTITY_TYPES.register("armadillo",
            () -> EntityType.Builder.m_20704_(Armadillo::new, MobCategory.CREATURE)
                    .m_20699_(0.9f, 0.9f)
                    .m_20712_(new ResourceLocation("whatareyouvotingfor2023", "armadillo").toString()));

    public static final RegistryObject<EntityType<Penguin>> PENGUIN = ENTITY_TYPES.register("penguin",
            () -> EntityType.Builder.m_20704_(Penguin::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.3f)
                    .m_20712_(new ResourceLocation("whatareyouvotingfor2023", "penguin").toString()));
}
