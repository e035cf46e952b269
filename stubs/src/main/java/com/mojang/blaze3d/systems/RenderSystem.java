// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d.systems), written for this project: not Minecraft's code.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** Sets no GPU state; records every call, in order, in {@link #CALLS}. */
public final class RenderSystem {
    public static final List<String> CALLS = new ArrayList<>();

    private RenderSystem() {}

    /**
     * The supplier is called at once on any thread, whereas Minecraft's RenderSystem defers the
     * call when it is not made on the render thread.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {
        ShaderInstance s = shader.get();
        CALLS.add("setShader " + (s == null ? "null" : s.getName()));
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        CALLS.add("setShaderTexture " + unit + " " + texture);
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        CALLS.add(String.format(Locale.ROOT, "setShaderColor %.3f %.3f %.3f %.3f", r, g, b, a));
    }

    public static void enableBlend() {
        CALLS.add("enableBlend");
    }

    public static void disableBlend() {
        CALLS.add("disableBlend");
    }

    public static void defaultBlendFunc() {
        CALLS.add("defaultBlendFunc");
    }

    public static void enableDepthTest() {
        CALLS.add("enableDepthTest");
    }

    public static void enableScissor(int x, int y, int width, int height) {
        CALLS.add("enableScissor " + x + " " + y + " " + width + " " + height);
    }

    public static void disableScissor() {
        CALLS.add("disableScissor");
    }
}
