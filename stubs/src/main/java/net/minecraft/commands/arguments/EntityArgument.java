// Stand-in for Minecraft's EntityArgument (net.minecraft.commands.arguments), written for this project: not Minecraft's code.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Players argument: a player name or @a, @p, @r, @s, kept as typed and resolved against the online
 * players when the command runs.
 */
public class EntityArgument implements ArgumentType<String> {
    private static final List<String> SELECTORS = List.of("@a", "@p", "@r", "@s");

    /** The online players as a source sees them; by default the server players in the source player's level. */
    public static Function<CommandSourceStack, Collection<ServerPlayer>> onlinePlayers = source -> {
        // Only players in the source player's level count, and a console source sees none;
        // Minecraft searches the server's whole player list.
        List<ServerPlayer> players = new ArrayList<>();
        ServerPlayer self = source.getPlayer();
        if (self != null) {
            for (Entity e : self.m_9236_().entities()) if (e instanceof ServerPlayer p) players.add(p);
            if (!players.contains(self)) players.add(0, self);
        }
        return players;
    };

    /** players */
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String token = reader.getString().substring(start, reader.getCursor());
        // Keeps the text of one of four bare selectors or a 1-16 character name; Minecraft also
        // accepts UUIDs and bracketed selector arguments.
        if (token.startsWith("@") ? !SELECTORS.contains(token) : token.isEmpty() || token.length() > 16) {
            reader.setCursor(start);
            throw new CommandSyntaxException(token.startsWith("@") ? "Unknown selector type '" + token + "'" : "Invalid name or UUID",
                    reader.getString(), start);
        }
        return token;
    }

    /** getPlayers */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String token = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = new ArrayList<>(onlinePlayers.apply(source));
        List<ServerPlayer> found = switch (token) {
            case "@a" -> online;
            case "@s" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
            // Minecraft's @p picks the player nearest the command's position, not the source
            // player or the first listed.
            case "@p" -> source.getPlayer() != null ? List.of(source.getPlayer()) : online.isEmpty() ? List.of() : List.of(online.get(0));
            case "@r" -> online.isEmpty() ? List.of() : List.of(online.get((int) (Math.random() * online.size())));
            default -> online.stream().filter(p -> p.m_6302_().equalsIgnoreCase(token)).limit(1).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        String prefix = builder.getRemainingLowerCase();
        List<String> candidates = new ArrayList<>(SELECTORS);
        if (context.getSource() instanceof CommandSourceStack source) {
            for (ServerPlayer p : onlinePlayers.apply(source)) candidates.add(p.m_6302_());
        }
        for (String c : candidates) {
            if (c.toLowerCase(Locale.ROOT).startsWith(prefix)) builder.suggest(c);
        }
        return builder.buildFuture();
    }

    @Override
    public Collection<String> getExamples() {
        return List.of("Player", "@a", "@p");
    }
}
