// Stand-in for Minecraft's DynamicTexture (net.minecraft.client.renderer.texture), written for this project: not Minecraft's code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made in code from an image; the stand-in only keeps the image. */
public class DynamicTexture {
    private final NativeImage pixels;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }

}
