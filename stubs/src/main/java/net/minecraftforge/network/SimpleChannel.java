// Stand-in for Forge's SimpleChannel (net.minecraftforge.network), written for this project: not Forge's code.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Channel of registered message classes (built by ChannelBuilder). send() encodes the message, decodes
 * it and runs its handler as the receiving side at once.
 */
public class SimpleChannel extends Channel {
    private record Message<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, CustomPayloadEvent.Context> consumer) {}

    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Class<?>> byId = new HashMap<>();

    SimpleChannel(ResourceLocation name, int protocolVersion, VersionTest clientAccepted, VersionTest serverAccepted) {
        super(name, protocolVersion, clientAccepted, serverAccepted);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /**
     * Unlike Forge, where the message crosses the connection and its handler runs later on the
     * receiving side, here the handler finishes inside this call on the caller's thread, so its
     * changes are visible once send returns.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        Message<M> msg = (Message<M>) byClass.get(message.getClass());
        if (msg == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + getName());
        if (msg.direction() != null && msg.direction() != target.direction()) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " is registered for " + msg.direction() + " but sent " + target.direction());
        }
        NetworkDirection dir = target.direction();
        // The sender comes from the host's hook for its one local client, not from a connection,
        // so a server-bound message names that player.
        CustomPayloadEvent.Context ctx = new CustomPayloadEvent.Context(dir,
                dir == NetworkDirection.PLAY_TO_SERVER ? NetworkHooks.localClientServerPlayer.get() : null);
        NetworkHooks.deliver(getName().toString(), accepted(dir), message, target, msg.encoder(), msg.decoder(),
                copy -> msg.consumer().accept(copy, ctx));
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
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

        /** The handler, run on the receiving side's main thread (here: at once). */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            }
            if (channel.byId.containsKey(id) || channel.byClass.containsKey(type)) {
                throw new IllegalStateException("Message id " + id + " or class " + type.getName() + " registered twice on " + channel.getName());
            }
            channel.byId.put(id, type);
            channel.byClass.put(type, new Message<>(id, direction, encoder, decoder, consumer));
        }
    }
}
