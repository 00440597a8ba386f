// Stand-in for Forge's PacketDistributor (Forge is not rebuilt): only ALL, every connected client.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget noArg() {
        return new PacketTarget();
    }

    /**
     * Carries nothing, unlike Forge's target.
     */
    public static class PacketTarget {
    }
}
