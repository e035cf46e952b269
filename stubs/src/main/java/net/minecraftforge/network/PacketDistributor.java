// Stand-in for Forge's PacketDistributor (net.minecraftforge.network), written for this project: not Forge's code.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/** Where a message goes: PLAYER.with(player) to that player's client, SERVER.noArg() from the client to the server. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER);

    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget with(T arg) {
        return new PacketTarget(direction, arg instanceof ServerPlayer p ? p : null);
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, null);
    }

    /** @param player the receiving player for a message to a client, null for one to the server */
    public record PacketTarget(NetworkDirection direction, ServerPlayer player) {
    }
}
