// Stand-in for Minecraft's RenderType (net.minecraft.client.renderer), written for this project: not Minecraft's code.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A named render layer, with the texture it binds when it has one. */
public class RenderType {
    private static final RenderType SOLID = new RenderType("solid", null);
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType TRANSLUCENT_MOVING_BLOCK = new RenderType("translucent_moving_block", null);

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110451_() {
        return SOLID;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110469_() {
        return TRANSLUCENT_MOVING_BLOCK;
    }

    /**
     * Makes a new instance on each call, where Minecraft caches one per texture; equals and
     * hashCode make same-texture results match.
     */
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && java.util.Objects.equals(r.texture, texture);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + java.util.Objects.hashCode(texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
