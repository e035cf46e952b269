// Stand-in for Brigadier's ParsedArgument (com.mojang.brigadier.context), written for this project: not Brigadier's code.
package com.mojang.brigadier.context;

public record ParsedArgument<S, T>(StringRange getRange, T getResult) {
}
