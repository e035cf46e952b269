// Stand-in for Brigadier's ParsedCommandNode (com.mojang.brigadier.context), written for this project: not Brigadier's code.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

public record ParsedCommandNode<S>(CommandNode<S> getNode, StringRange getRange) {
}
