// Stand-in for Forge's SimpleChannel (Forge is not rebuilt): encodes a message, decodes a copy for each client's handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    /** Plain: every message sent, in order. */
    public final List<Object> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> msg = (MessageBuilder<M>) messages.get(message.getClass());
        if (msg == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        if (msg.direction != NetworkDirection.PLAY_TO_CLIENT) throw new IllegalStateException(message.getClass().getName() + " is not sent to clients");
        ByteBuf raw = Unpooled.buffer();
        raw.writeByte(msg.id);
        msg.encoder.accept(message, new FriendlyByteBuf(raw));
        sent.add(message);
        for (int i = 0; i < NetworkRegistry.connectedClients(); i++) {
            ByteBuf copy = raw.copy();
            copy.readByte();
            M decoded = msg.decoder.apply(new FriendlyByteBuf(copy));
            NetworkEvent.Context context = new NetworkEvent.Context(msg.direction);
            msg.consumer.accept(decoded, () -> context);
            context.setPacketHandled(true);
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Forge runs this handler on the receiving side's main thread; here send calls it
         * directly.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            if (channel.messages.values().stream().anyMatch(m -> m.id == id) || channel.messages.containsKey(type))
                throw new IllegalStateException("Duplicate message " + type.getName() + " / id " + id + " on channel " + channel.name);
            channel.messages.put(type, this);
        }
    }
}
