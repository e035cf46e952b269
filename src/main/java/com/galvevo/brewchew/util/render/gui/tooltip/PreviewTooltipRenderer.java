package com.galvevo.brewchew.util.render.gui.tooltip;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * Utility class for rendering tooltips with vertical color gradients.
 * <p>
 * The tooltip has a gradient background and a gradient border.
 * </p>
 */
@OnlyIn(Dist.CLIENT)
public class PreviewTooltipRenderer {

    /**
     * Renders a tooltip similar to Minecraft's vanilla style but with a customizable
     * vertical (top-to-bottom) color gradient for both the background and border.
     * <p>
     * Places the tooltip +12px on the X and -12px on the Y relative to the cursor position.
     * </p>
     * @param guiGraphics        The {@link GuiGraphics} context for rendering.
     * @param lines              The text lines to display in the tooltip.
     * @param mouseX             Cursor X-coordinate where the tooltip originates (before offsets).
     * @param mouseY             Cursor Y-coordinate where the tooltip originates (before offsets).
     * @param screenWidth        The width of the screen in pixels.
     * @param screenHeight       The height of the screen in pixels.
     * @param font               The {@link Font} (text renderer) to use.
     * @param backgroundStartColor 32-bit ARGB for the top of the tooltip background.
     * @param backgroundEndColor   32-bit ARGB for the bottom of the tooltip background.
     * @param borderStartColor     32-bit ARGB for the top of the tooltip border.
     * @param borderEndColor       32-bit ARGB for the bottom of the tooltip border.
     */
    public static void drawVanillaTooltipWithVerticalGradient(
            GuiGraphics guiGraphics,
            List<FormattedCharSequence> lines,
            int mouseX,
            int mouseY,
            int screenWidth,
            int screenHeight,
            Font font,
            int backgroundStartColor,
            int backgroundEndColor,
            int borderStartColor,
            int borderEndColor
    ) {
        // An empty list draws nothing, not even the box.
        if (lines.isEmpty()) return;

        // Measure the widest line and the total height
        int tooltipWidth = 0;
        for (FormattedCharSequence line : lines) {
            int lineWidth = font.m_92724_(line);
            tooltipWidth = Math.max(tooltipWidth, lineWidth);
        }
        // Example: with a line height of 9, three lines give 27 + 2 = 29 px. The extra 2 px is the
        // gap drawn after the first line.
        int tooltipHeight = lines.size() * font.f_92780_;
        if (lines.size() > 1) {
            tooltipHeight += 2;  // extra spacing for multi-line
        }

        // Default offset: shift +12 px in X, -12 px in Y
        int x = mouseX + 12;
        int y = mouseY - 12;

        // Keep tooltip on-screen if it overflows
        if (x + tooltipWidth + 6 > screenWidth) {
            // The tooltip flips to the left of the cursor. Example: mouseX 300 and width 100 give
            // x = 172.
            x = mouseX - 28 - tooltipWidth;
        }
        // Only the bottom edge is clamped here. y is pulled up just enough for the box and its 6
        // px margin to fit.
        if (y + tooltipHeight + 6 > screenHeight) {
            y = screenHeight - tooltipHeight - 6;
        }

        PoseStack poseStack = guiGraphics.m_280168_();
        // This push is paired with the pop at the end, so the +400 Z translate does not carry over
        // into later GUI drawing.
        poseStack.m_85836_();

        // Draw the tooltip background + border
        drawVanillaShapeWithVerticalGradient(
                guiGraphics,
                x,
                y,
                tooltipWidth,
                tooltipHeight,
                backgroundStartColor,
                backgroundEndColor,
                borderStartColor,
                borderEndColor
        );

        // Translate in Z so the text is drawn above the background
        poseStack.m_252880_(0.0f, 0.0f, 400.0f);

        // Draw each line of text
        int textY = y;
        // The text is drawn after the +400 translate. The box quads were built with the matrix
        // taken before it.
        for (int i = 0; i < lines.size(); i++) {
            FormattedCharSequence line = lines.get(i);
            guiGraphics.m_280649_(font, line, x, textY, 0xFFFFFFFF, true);
            textY += font.f_92780_;
            if (i == 0 && lines.size() > 1) {
                // The 2 px gap comes only after the first line, matching the +2 added to
                // tooltipHeight.
                textY += 2;
            }
        }

        poseStack.m_85849_();
    }

    /**
     * Helper method to replicate Minecraft's tooltip layering logic in pure code,
     * with a vertical gradient for background and border.
     * <p>
     * Draws the background, border (top, bottom, left, right), and inner border
     * using Tesselator to build quads, applying depth and blending.
     * </p>
     * @param guiGraphics        The {@link GuiGraphics} context for rendering.
     * @param x                  The X-coordinate to start drawing the tooltip box.
     * @param y                  The Y-coordinate to start drawing the tooltip box.
     * @param tooltipWidth       The width of the tooltip text in pixels.
     * @param tooltipHeight      The height of the tooltip text in pixels.
     * @param backgroundStartColor 32-bit ARGB for the top of the background.
     * @param backgroundEndColor   32-bit ARGB for the bottom of the background.
     * @param borderStartColor     32-bit ARGB for the top of the border.
     * @param borderEndColor       32-bit ARGB for the bottom of the border.
     */
    private static void drawVanillaShapeWithVerticalGradient(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int tooltipWidth,
            int tooltipHeight,
            int backgroundStartColor,
            int backgroundEndColor,
            int borderStartColor,
            int borderEndColor
    ) {
        PoseStack poseStack = guiGraphics.m_280168_();
        // This matrix is read before the caller's Z translate, so the quads sit at z = 400 in the
        // untranslated space.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();

        // This sets a position-color shader with blending on, so the ARGB alpha of each colour is
        // applied. Only blend is turned off afterwards; the depth test stays enabled.
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // All nine quads go into this one buffer and are uploaded in a single draw at the end. The
        // begin and upload calls must stay paired.
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        float z = 400f;
        // Layout example for x = 100 and width 50: the fill spans 97..153, and the 1 px outer
        // strips sit at 96..97 and 153..154. The top and bottom caps use solid start and end
        // colours.
        fillGradient(matrix, buf, x - 3, y - 4, x + tooltipWidth + 3, y - 3, z,
                backgroundStartColor, backgroundStartColor);

        fillGradient(matrix, buf, x - 3, y + tooltipHeight + 3, x + tooltipWidth + 3, y + tooltipHeight + 4, z,
                backgroundEndColor, backgroundEndColor);

        fillGradient(matrix, buf, x - 3, y - 3, x + tooltipWidth + 3, y + tooltipHeight + 3, z,
                backgroundStartColor, backgroundEndColor);

        fillGradient(matrix, buf, x - 4, y - 3, x - 3, y + tooltipHeight + 3, z,
                backgroundStartColor, backgroundEndColor);

        fillGradient(matrix, buf, x + tooltipWidth + 3, y - 3, x + tooltipWidth + 4, y + tooltipHeight + 3, z,
                backgroundStartColor, backgroundEndColor);

        // The border is a 1 px frame inset inside the fill edge. Its sides are gradients, while
        // its top and bottom edges use solid start and end colours so the corners match.
        fillGradient(matrix, buf, x - 3, y - 2, x - 2, y + tooltipHeight + 2, z,
                borderStartColor, borderEndColor);

        fillGradient(matrix, buf, x + tooltipWidth + 2, y - 2, x + tooltipWidth + 3, y + tooltipHeight + 2, z,
                borderStartColor, borderEndColor);

        fillGradient(matrix, buf, x - 3, y - 3, x + tooltipWidth + 3, y - 2, z,
                borderStartColor, borderStartColor);

        fillGradient(matrix, buf, x - 3, y + tooltipHeight + 2, x + tooltipWidth + 3, y + tooltipHeight + 3, z,
                borderEndColor, borderEndColor);

        BufferUploader.m_231202_(buf.m_231175_());

        RenderSystem.disableBlend();
    }

    /**
     * Helper to fill a rectangle area with a vertical gradient (top color to bottom color).
     * <p>
     * Each corner vertex sets its RGBA color based on the gradient parameters.
     * </p>
     * @param matrix      The {@link Matrix4f} for transformation.
     * @param buffer      The {@link BufferBuilder} to populate with vertices.
     * @param x1          Left X-coordinate of the rectangle.
     * @param y1          Top Y-coordinate of the rectangle.
     * @param x2          Right X-coordinate of the rectangle.
     * @param y2          Bottom Y-coordinate of the rectangle.
     * @param z           Depth (Z-coordinate).
     * @param topColor    32-bit ARGB for the top corners.
     * @param bottomColor 32-bit ARGB for the bottom corners.
     */
    private static void fillGradient(
            Matrix4f matrix,
            BufferBuilder buffer,
            int x1,
            int y1,
            int x2,
            int y2,
            float z,
            int topColor,
            int bottomColor
    ) {
        // The & 0xFF keeps alpha correct even when the sign-extending >> runs on a colour with a
        // high alpha byte. Example: 0x80FF0000 gives a ≈ 0.502 and r = 1.
        float a1 = ((topColor >> 24) & 0xFF) / 255f;
        float r1 = ((topColor >> 16) & 0xFF) / 255f;
        float g1 = ((topColor >> 8) & 0xFF) / 255f;
        float b1 = (topColor & 0xFF) / 255f;

        float a2 = ((bottomColor >> 24) & 0xFF) / 255f;
        float r2 = ((bottomColor >> 16) & 0xFF) / 255f;
        float g2 = ((bottomColor >> 8) & 0xFF) / 255f;
        float b2 = (bottomColor & 0xFF) / 255f;

        // The corners are emitted going around the rectangle. Another order would make the quad's
        // two triangles cross.
        buffer.m_252986_(matrix, x2, y1, z).m_85950_(r1, g1, b1, a1).m_5752_(); // top-right
        buffer.m_252986_(matrix, x1, y1, z).m_85950_(r1, g1, b1, a1).m_5752_(); // top-left
        buffer.m_252986_(matrix, x1, y2, z).m_85950_(r2, g2, b2, a2).m_5752_(); // bottom-left
        buffer.m_252986_(matrix, x2, y2, z).m_85950_(r2, g2, b2, a2).m_5752_(); // bottom-right
    }
}
