// Stand-in for Forge's NetworkRegistry (Forge is not rebuilt): channels by name and a count of connected clients.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();
    private static int clients;

    /**
     * The protocol version and both acceptance predicates are ignored here; Forge checks them when
     * a client connects.
     */
    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                              Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Plain: the channel made under that name, or null. */
    public static synchronized SimpleChannel channel(ResourceLocation name) {
        return CHANNELS.get(name);
    }

    /** Plain: one more client connects; every packet sent to clients now reaches it. */
    public static synchronized void connectClient() {
        clients++;
    }

    public static synchronized void disconnectAll() {
        clients = 0;
    }

    public static synchronized int connectedClients() {
        return clients;
    }
}
