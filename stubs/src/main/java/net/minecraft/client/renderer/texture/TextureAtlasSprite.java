// Stand-in for Minecraft's TextureAtlasSprite (net.minecraft.client.renderer.texture), written for this project: not Minecraft's code.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A named sprite of an atlas with its UV rectangle; the stand-in atlas gives each sprite the whole 0..1 square. */
public class TextureAtlasSprite {
    private final ResourceLocation atlas;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name) {
        this.atlas = atlas;
        this.name = name;
    }

    @Override
    public String toString() {
        return atlas + "#" + name;
    }

    public float m_118409_() {
        return 0.0F;
    }

    public float m_118410_() {
        return 1.0F;
    }

    public float m_118411_() {
        return 0.0F;
    }

    public float m_118412_() {
        return 1.0F;
    }
}
