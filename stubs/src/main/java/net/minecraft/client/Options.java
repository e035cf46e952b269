// Stand-in for Minecraft's Options (net.minecraft.client), written for this project: not Minecraft's code.
package net.minecraft.client;

/** The client options the mod reads: only the graphics mode (fancy by default). */
public class Options {
    private final OptionInstance<GraphicsStatus> graphicsMode = new OptionInstance<>(GraphicsStatus.FANCY);

    public OptionInstance<GraphicsStatus> m_232060_() {
        return graphicsMode;
    }
}
