// Stand-in for Minecraft's CommandSourceStack (net.minecraft.commands), written for this project: not Minecraft's code.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player (or none, for the console) with a permission level; keeps the messages sent back to it. */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    /** Feedback sent with sendSuccess, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** Errors sent with sendFailure, in order. */
    public final List<Component> failures = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /** The player running the command, or null. */
    public ServerPlayer getPlayer() {
        return player;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** sendSuccess: the supplier is asked for the message once, when it is sent. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        messages.add(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        failures.add(message);
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
