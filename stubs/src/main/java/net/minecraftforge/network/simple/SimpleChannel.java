// Stand-in for Forge's older SimpleChannel (net.minecraftforge.network.simple), written for this project: not Forge's code.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

/**
 * Channel made by NetworkRegistry.newSimpleChannel. Sending encodes the message, decodes it and runs its
 * handler as the receiving side at once.
 */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Class<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index) || byClass.containsKey(type)) {
            throw new IllegalStateException("Message index " + index + " or class " + type.getName() + " registered twice on " + name);
        }
        byId.put(index, type);
        byClass.put(type, new Message<>(encoder, decoder, messageConsumer));
    }

    public <M> void sendToServer(M message) {
        send(PacketDistributor.SERVER.noArg(), message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> msg = (Message<M>) byClass.get(message.getClass());
        if (msg == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        NetworkDirection dir = target.direction();
        // Each send tests this channel's own version against the receiving side's predicate, and a
        // refusal makes deliver throw; Forge instead compares the two sides' versions once, when
        // the connection is made.
        boolean accepted = (dir.getReceptionSide().isClient() ? clientAccepted : serverAccepted).test(version);
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir,
                dir == NetworkDirection.PLAY_TO_SERVER ? NetworkHooks.localClientServerPlayer.get() : null);
        NetworkHooks.deliver(name.toString(), accepted, message, target, msg.encoder(), msg.decoder(),
                copy -> msg.handler().accept(copy, () -> ctx));
    }
}
