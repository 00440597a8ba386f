// Stand-in for Forge's FMLJavaModLoadingContext (Forge is not rebuilt): hands the mod its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus;

    private FMLJavaModLoadingContext(IEventBus modBus) {
        this.modBus = modBus;
    }

    /**
     * Null until set is called; Forge's gives the current mod's context.
     */
    public static FMLJavaModLoadingContext get() {
        return current;
    }

    /** Plain: set by standin.Loader before it builds the mod. */
    public static void set(IEventBus modBus) {
        current = new FMLJavaModLoadingContext(modBus);
    }

    public IEventBus getModEventBus() {
        return modBus;
    }
}
