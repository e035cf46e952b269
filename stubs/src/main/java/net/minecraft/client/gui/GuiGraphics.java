// Stand-in for Minecraft's GuiGraphics (net.minecraft.client.gui), written for this project: not Minecraft's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Draws nothing: records, in order, every blit, string, item and tooltip it is asked to draw, e.g.
 * "blit brewchew:textures/gui/x.png 10 20 0 0 176 204 256 256", "text 'Inventory' 8 111 #404040",
 * "item minecraft:poppy x1 8 18", "tooltip 'Poppy' 30 40 bg=#F0100010 border=#505000FF..#5028007F".
 * The pose stack does real matrix work.
 */
public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    private static String hex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private static String hex8(int color) {
        return String.format("#%08X", color);
    }

    private static String num(float f) {
        return f == (int) f ? Integer.toString((int) f) : Float.toString(f);
    }

    // ---- text ----

    private int text(Font font, String s, int x, int y, int color, boolean shadow) {
        calls.add("text '" + s + "' " + x + " " + y + " " + hex(color) + (shadow ? " shadow" : ""));
        return font.drawInBatch(s, x, y, color, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text == null ? 0 : text(font, text, x, y, color, shadow);
    }

    /** A text in another font than the default is recorded with " font=<id>" at the end. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        int r = text(font, text.getString(), x, y, color, shadow);
        if (text.getStyle().getFont() != null) calls.set(calls.size() - 1, calls.get(calls.size() - 1) + " font=" + text.getStyle().getFont());
        return r;
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return text(font, text.getText(), x, y, color, shadow);
    }

    // ---- textures ----

    private void blit(ResourceLocation tex, int x, int y, int z, float u, float v, int w, int h, int texW, int texH) {
        calls.add("blit " + tex + " " + x + " " + y + (z != 0 ? " z" + z : "") + " " + num(u) + " " + num(v)
                + " " + w + " " + h + " " + texW + " " + texH);
    }

    public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int width, int height) {
        blit(tex, x, y, 0, u, v, width, height, 256, 256);
    }

    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blit(tex, x, y, 0, u, v, width, height, texWidth, texHeight);
    }

    public void m_280398_(ResourceLocation tex, int x, int y, int blitOffset, float u, float v, int width, int height, int texWidth, int texHeight) {
        blit(tex, x, y, blitOffset, u, v, width, height, texWidth, texHeight);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        calls.add("fillGradient " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + hex8(colorFrom) + " " + hex8(colorTo));
    }

    // ---- items ----

    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        calls.add("item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_() + " " + x + " " + y);
    }

    /**
     * An item's tooltip (its hover name). Posts RenderTooltipEvent.Color on the Forge bus first, as
     * the game does, and records the colours the listeners left.
     */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        RenderTooltipEvent.Color event = new RenderTooltipEvent.Color(stack, 0xF0100010, 0x505000FF, 0x5028007F);
        MinecraftForge.EVENT_BUS.post(event);
        calls.add("tooltip '" + stack.m_41786_().getString() + "' " + x + " " + y
                + " bg=" + hex8(event.getBackgroundStart())
                + (event.getBackgroundEnd() != event.getBackgroundStart() ? ".." + hex8(event.getBackgroundEnd()) : "")
                + " border=" + hex8(event.getBorderStart()) + ".." + hex8(event.getBorderEnd()));
    }
}
