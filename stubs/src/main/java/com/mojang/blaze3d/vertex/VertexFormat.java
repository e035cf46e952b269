// Stand-in for Minecraft's VertexFormat (com.mojang.blaze3d.vertex), written for this project: not Minecraft's code.
package com.mojang.blaze3d.vertex;

/** A named vertex layout; the stand-in keeps only the name. */
public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Mode {
        QUADS
    }
}
