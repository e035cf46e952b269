// Stand-in for Minecraft's ShaderInstance (net.minecraft.client.renderer), written for this project: not Minecraft's code.
package net.minecraft.client.renderer;

/** A named shader; the stand-in compiles nothing. */
public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
