// Stand-in for Forge's EventBus (Forge is not rebuilt): listeners by priority, generic filters, cancel.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    /** type: the event class it takes, or null when unknown (tried with every event); generic: the GenericEvent filter. */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call,
                            Map<Class<?>, Boolean> takes) {
        Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call) {
            this(priority, receiveCanceled, type, generic, call, new ConcurrentHashMap<>());
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Registering the same target twice adds its listeners twice, so each then runs twice per
        // post; Forge ignores a repeat registration.
        boolean isClass = target instanceof Class<?>;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        // Declared methods of any access are taken and inherited ones are skipped; Forge takes
        // public methods, inherited ones included.
        for (Method method : clazz.getDeclaredMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0]) && method.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                generic = p.getActualTypeArguments()[0] instanceof ParameterizedType inner ? inner.getRawType() : p.getActualTypeArguments()[0];
            }
            method.setAccessible(true);
            Object instance = isClass ? null : target;
            add(new Listener(sub.priority(), sub.receiveCanceled(), method.getParameterTypes()[0], generic, event -> {
                try {
                    method.invoke(instance, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error err) throw err;
                    throw new IllegalStateException(e.getCause());
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        add(new Listener(EventPriority.NORMAL, false, null, null, (Consumer<Event>) (Consumer<?>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCancelled, eventType, null, (Consumer<Event>) (Consumer<?>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        add(new Listener(EventPriority.NORMAL, false, null, genericClassFilter, (Consumer<Event>) (Consumer<?>) consumer));
    }

    private synchronized void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority)); // stable: same priority keeps the order of adding
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = List.copyOf(listeners);
        }
        for (Listener listener : snapshot) {
            if (event.isCanceled() && !listener.receiveCanceled()) continue;
            if (listener.type() != null && !listener.type().isInstance(event)) continue;
            if (listener.generic() != null && !(event instanceof GenericEvent<?> g && g.getGenericType() == listener.generic())) continue;
            if (listener.type() != null) {
                listener.call().accept(event);
                continue;
            }
            // Whether an untyped listener takes an event class is learnt from its first try and remembered.
            Boolean takes = listener.takes().get(event.getClass());
            if (takes == Boolean.FALSE) continue;
            try {
                listener.call().accept(event);
                listener.takes().put(event.getClass(), true);
            } catch (ClassCastException e) {
                // A lambda's cast of a foreign event fails before its body runs: the top (visible) frame is then this
                // method, or the hidden lambda class itself. A cast failing inside the listener's body is its own error.
                String top = e.getStackTrace().length == 0 ? "" : e.getStackTrace()[0].getClassName();
                if (takes != null || !top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) throw e;
                listener.takes().put(event.getClass(), false);
            }
        }
        return event.isCanceled();
    }
}
