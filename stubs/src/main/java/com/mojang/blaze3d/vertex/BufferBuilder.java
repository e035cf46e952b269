// Stand-in for Minecraft's BufferBuilder (com.mojang.blaze3d.vertex), written for this project: not Minecraft's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Records every vertex call it is given, as text; it builds no GPU buffer. */
public class BufferBuilder implements VertexConsumer {
    /** Everything asked of this builder, in order, e.g. "vertex 1.0 2.0 0.0", "endVertex". */
    public final List<String> calls = new ArrayList<>();
    private final List<String> pending = new ArrayList<>();
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private int vertices;
    private boolean building;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.vertices = 0;
        pending.clear();
        record("begin " + mode + " " + format);
    }

    /**
     * Returns this stub's own record of mode, format, count and recorded calls, rather than the
     * vertex bytes Minecraft's RenderedBuffer holds.
     */
    public RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        record("end " + vertices);
        RenderedBuffer out = new RenderedBuffer(mode, format, vertices, List.copyOf(pending));
        pending.clear();
        return out;
    }

    private void record(String s) {
        calls.add(s);
        pending.add(s);
    }

    private static String f(double d) {
        return String.format(Locale.ROOT, "%.4f", d);
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        record("vertex " + f(x) + " " + f(y) + " " + f(z));
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        record("color " + r + " " + g + " " + b + " " + a);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        record("uv " + f(u) + " " + f(v));
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        record("overlay " + u + " " + v);
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        record("uv2 " + u + " " + v);
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        record("normal " + f(x) + " " + f(y) + " " + f(z));
        return this;
    }

    /**
     * Counts the vertex whatever was set before it, whereas Minecraft's BufferBuilder throws
     * unless every element of the format has been filled.
     */
    @Override
    public void m_5752_() {
        vertices++;
        record("endVertex");
    }

    @Override
    public void m_7404_(int r, int g, int b, int a) {
        record("defaultColor " + r + " " + g + " " + b + " " + a);
    }

    @Override
    public void m_141991_() {
        record("unsetDefaultColor");
    }

    /** What one begin..end produced: its mode, format, vertex count and the recorded calls. */
    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, int vertexCount, List<String> calls) {}
}
