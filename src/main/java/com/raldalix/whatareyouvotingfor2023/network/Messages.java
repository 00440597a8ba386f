/*
 * Owns the mod's network channel: register creates it and adds the one clientbound packet type,
 * and sendToAllPlayers broadcasts on it.
 */
package com.raldalix.whatareyouvotingfor2023.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class Messages {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Null until register runs, so a call to sendToAllPlayers before then throws.
     */
    private static SimpleChannel INSTANCE;

    private static int packetId = 0;

    private static int id() {
        // Ids count up from 0 in the order messages are added, so both sides must add them in the
        // same order.
        return packetId++;
    }

    /**
     * Called once by the main class. Client and server must agree on PROTOCOL_VERSION.
     */
    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("whatareyouvotingfor2023", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        INSTANCE.messageBuilder(SyncWolfArmourToClientPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncWolfArmourToClientPacket::new)
                .encoder(SyncWolfArmourToClientPacket::toBytes)
                .consumerMainThread(SyncWolfArmourToClientPacket::handle)
                .add();
    }

    public static <MSG> void sendToAllPlayers(MSG message) {
        // PacketDistributor.ALL sends to every connected player.
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }
}
