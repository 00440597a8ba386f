// Stand-in for Forge's ForgeMod: the reach attribute and the water fluid type.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    static {
        // These entries are registered when the class loads, not through Forge's deferred
        // registers during mod loading.
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("forge", "reach_distance"), new Attribute("forge.reachDistance", 4.5, 0.0, 1024.0));
        ForgeRegistries.FLUID_TYPES.register(new ResourceLocation("empty"), FluidType.EMPTY);
        ForgeRegistries.FLUID_TYPES.register(new ResourceLocation("water"), new FluidType("water"));
    }

    public static final RegistryObject<Attribute> REACH_DISTANCE = RegistryObject.create(new ResourceLocation("forge", "reach_distance"), ForgeRegistries.ATTRIBUTES);
    public static final RegistryObject<FluidType> WATER_TYPE = RegistryObject.create(new ResourceLocation("water"), ForgeRegistries.FLUID_TYPES);
}
