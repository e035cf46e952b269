// Stand-in for Forge's NetworkHooks (net.minecraftforge.network), written for this project: not Forge's code.
package net.minecraftforge.network;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

/**
 * Opening menus, plus the two hooks the stand-in's channels use to stand for the connection between
 * the one client and the server in this JVM (the host sets them).
 */
public class NetworkHooks {
    /** The server-side player of the local client: the sender of every client-to-server message. */
    public static Supplier<ServerPlayer> localClientServerPlayer = () -> null;

    /** Whether a server-to-client message for this player reaches the local client. */
    public static Predicate<ServerPlayer> isLocalClient = player -> true;

    /** Told of every message sent to a player's client, whether or not it is the local one. */
    public static java.util.function.BiConsumer<ServerPlayer, Object> sentToClient = (player, message) -> {};

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        player.openMenu(containerSupplier, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        player.openMenu(containerSupplier, pos);
    }

    /** Opens the menu on the server; the writer fills the extra data the client's menu factory reads. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.openMenu(containerSupplier, extraDataWriter);
    }

    /** Carries a message: encodes it, decodes the bytes and hands the copy to the receiving side's handler at once. */
    public static <M> void deliver(String channel, boolean versionAccepted, M message, PacketDistributor.PacketTarget target,
                            java.util.function.BiConsumer<M, FriendlyByteBuf> encoder,
                            java.util.function.Function<FriendlyByteBuf, M> decoder,
                            java.util.function.Consumer<M> handler) {
        if (!versionAccepted) {
            throw new IllegalStateException("Channel " + channel + ": the other side does not accept this protocol version");
        }
        if (target.direction() == NetworkDirection.PLAY_TO_CLIENT) sentToClient.accept(target.player(), message);
        if (target.direction() == NetworkDirection.PLAY_TO_CLIENT && target.player() != null && !isLocalClient.test(target.player())) {
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        encoder.accept(message, buf);
        M copy = decoder.apply(buf);
        handler.accept(copy);
    }
}
