// Stand-in for Minecraft's Tesselator (com.mojang.blaze3d.vertex), written for this project: not Minecraft's code.
package com.mojang.blaze3d.vertex;

/** Holds the one shared BufferBuilder (which records what it is given). */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }
}
