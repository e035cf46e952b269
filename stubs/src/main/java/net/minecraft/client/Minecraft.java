// Stand-in for Minecraft's Minecraft (net.minecraft.client), written for this project: not Minecraft's code.
package net.minecraft.client;

import java.util.function.Function;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * The client singleton: the client level and local player, the open screen and the managers.
 * The level and player are kept under both names the mod reads (f_91073_/level, f_91074_/player);
 * set them through {@link #setLevel} and {@link #setPlayer} so both stay the same.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public ClientLevel level;
    public LocalPlayer f_91074_;
    public LocalPlayer player;
    public Screen f_91080_;
    public final Font font = new Font();

    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ResourceManager resourceManager = ResourceManager.CLASSPATH;
    private float frameTime;

    private Minecraft() {}

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    public void setLevel(ClientLevel level) {
        this.f_91073_ = level;
        this.level = level;
    }

    public void setPlayer(LocalPlayer player) {
        this.f_91074_ = player;
        this.player = player;
    }

    /**
     * Opens a screen (sized to the scaled window and initialised) or, with null, closes the open one;
     * the screen it replaces is told it is removed.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        this.f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.m_85446_());
        }
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return name -> new TextureAtlasSprite(atlas, name);
    }

    public Window m_91268_() {
        return window;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** The partial tick of the frame being drawn, set by the host (0 by default). */
    public float m_91296_() {
        return frameTime;
    }

    public void setFrameTime(float partialTick) {
        this.frameTime = partialTick;
    }
}
