package com.galvevo.brewchew.command;

import com.galvevo.brewchew.util.flower.GuidePageData;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.IntStream;

import net.minecraft.network.chat.Component;

/**
 * Argument that accepts:
 *
 *   • a guide-page title   (case-insensitive, spaces → underscores)
 *   • a 1-based page number ("all" is its own keyword)
 *
 * Tab-completion offers both kinds.
 */
public class PageArgument implements ArgumentType<String> {

    /* ──────────────────────────────────────────────────────────── Factory */

    public static PageArgument page() { return new PageArgument(); }

    /* ────────────────────────────────────────────────────────────── Parse */

    @Override
    public String parse(StringReader r) throws CommandSyntaxException {
        // A space ends an unquoted word, so titles are matched as slugs that use underscores
        // instead of spaces.
        return r.readString();          // whole word incl. underscores
    }

    /* ─────────────────────────────────────────────────────────── Suggest */

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx,
                                                              SuggestionsBuilder b) {

        // Only candidates that start with what has been typed so far are offered.
        String typed = b.getRemainingLowerCase();

        /* 0) sentinel */
        if ("all".startsWith(typed)) b.suggest("all", Component.m_237113_("all pages"));

        /* 1) numbers 1 … N */
        IntStream.rangeClosed(1, GuidePageData.PAGES.length)
                .mapToObj(String::valueOf)
                .filter(s -> s.startsWith(typed))
                .forEach(b::suggest);

        /* 2) titles → slugs */
        Arrays.stream(GuidePageData.PAGES)
                .map(p -> p.title().toLowerCase(Locale.ROOT).replace(' ', '_'))
                .filter(s -> s.startsWith(typed))
                .forEach(b::suggest);

        return b.buildFuture();
    }

    @Override
    public Collection<String> getExamples() {
        // These examples cover the three accepted forms: the keyword, a display number and a title
        // slug.
        return List.of("all", "1", "poppy");
    }
}
