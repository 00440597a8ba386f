// Stand-in for Forge's IEventBus (Forge is not rebuilt): only what this mod and the stand-in call.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * Declares only a few of Forge's methods; the real bus also has unregister.
 */
public interface IEventBus {
    /** Static @SubscribeEvent methods of a Class, or instance ones of an object. */
    void register(Object target);

    /** The event type is not known: the listener gets every event its parameter type accepts. */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer);

    /** Returns true if the event was canceled. */
    boolean post(Event event);
}
