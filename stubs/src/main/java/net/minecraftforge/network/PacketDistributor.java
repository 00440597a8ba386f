// Stand-in for Forge's PacketDistributor (Forge is not rebuilt): only ALL, every connected client.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget noArg() {
        return new PacketTarget(this);
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;

        PacketTarget(PacketDistributor<?> distributor) {
            this.distributor = distributor;
        }

        public PacketDistributor<?> getDistributor() {
            return distributor;
        }
    }
}
