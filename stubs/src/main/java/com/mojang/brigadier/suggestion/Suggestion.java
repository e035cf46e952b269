// Stand-in for Brigadier's Suggestion (com.mojang.brigadier.suggestion), written for this project: not Brigadier's code.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

/** A text to put in place of the given range of the input, with an optional tooltip. */
public record Suggestion(StringRange getRange, String getText, Message getTooltip) {
    /** The input with this suggestion applied. */
    public String apply(String input) {
        return input.substring(0, getRange.getStart()) + getText + input.substring(Math.min(getRange.getEnd(), input.length()));
    }
}
