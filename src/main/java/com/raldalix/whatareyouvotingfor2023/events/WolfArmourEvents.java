/*
 * Attaches the wolf armour capability to wolves and registers the WolfArmour capability type.
 * Neither handler is annotated, so nothing happens until setup() hooks the attach listener to the
 * Forge bus and the registration listener to the mod event bus.
 */
package com.raldalix.whatareyouvotingfor2023.events;

import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmour;
import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmourProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod.EventBusSubscriber(modid = "whatareyouvotingfor2023", bus = Mod.EventBusSubscriber.Bus.MOD)
public class WolfArmourEvents {
    public static void onAttachCapabilitiesLivingEntity(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Wolf) {
            // Wolves that already report the capability are skipped, so this path attaches the
            // provider at most once per wolf.
            if (!event.getObject().getCapability(WolfArmourProvider.WOLF_ARMOUR).isPresent()) {
                event.addCapability(new ResourceLocation("whatareyouvotingfor2023", "wolfarmour"), new WolfArmourProvider());
            }
        }
    }

    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(WolfArmour.class);
    }

    public static void setup() {
        // Attachment uses a generic listener on the Forge bus filtered to Entity, while
        // registration goes on the mod bus taken from the loading context.
        IEventBus eventBus = MinecraftForge.EVENT_BUS;
        eventBus.addGenericListener(Entity.class, WolfArmourEvents::onAttachCapabilitiesLivingEntity);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(WolfArmourEvents::onRegisterCapabilities);
    }

}
