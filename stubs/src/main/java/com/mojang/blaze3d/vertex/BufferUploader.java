// Stand-in for Minecraft's BufferUploader (com.mojang.blaze3d.vertex), written for this project: not Minecraft's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing; keeps every buffer it was asked to draw. */
public class BufferUploader {
    public static final List<BufferBuilder.RenderedBuffer> DRAWN = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        DRAWN.add(buffer);
    }
}
