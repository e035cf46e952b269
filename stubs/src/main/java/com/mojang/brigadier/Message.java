// Stand-in for Brigadier's Message (com.mojang.brigadier), written for this project: not Brigadier's code.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
