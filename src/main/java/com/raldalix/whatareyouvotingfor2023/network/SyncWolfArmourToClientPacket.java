/*
 * Carries one entity id and one armour flag as a network message; the buffer constructor and
 * toBytes read and write the same two fields, and handle passes them on to
 * HandleWolfArmourEvents.addNewUpdate.
 */
package com.raldalix.whatareyouvotingfor2023.network;

import com.raldalix.whatareyouvotingfor2023.events.HandleWolfArmourEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncWolfArmourToClientPacket {

    private final int entityID;
    private final boolean hasArmour;

    public SyncWolfArmourToClientPacket(int entityID, boolean hasArmour) {
        this.entityID = entityID;
        this.hasArmour = hasArmour;
    }

    /**
     * Reads in the order toBytes writes: a four-byte int, then a boolean.
     */
    public SyncWolfArmourToClientPacket(FriendlyByteBuf buf) {
        this.entityID = buf.readInt();
        this.hasArmour = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityID);
        buf.writeBoolean(this.hasArmour);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // enqueueWork runs the update later on the game's main thread rather than on the network
        // thread.
        ctx.enqueueWork(() -> HandleWolfArmourEvents.addNewUpdate(this.entityID, this.hasArmour));
        return true;
    }
}
