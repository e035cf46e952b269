/*
 * Shows a paged guide book over a parent screen, drawing each frame the page background, a flower
 * picture on a background slice, a title, a page number and body text that wraps around the
 * picture. Page content comes from GuidePageData.PAGES, indexed by the page field that the two
 * arrow buttons move. The picture step records the picture's bounds in the union fields and the
 * text step reads them, so the picture must be drawn first in each frame. Pages whose bit is clear
 * in the static mask show seeded random rune text and a flat-coloured silhouette of the flower
 * instead.
 */
package com.galvevo.brewchew.gui;

import com.galvevo.brewchew.util.flower.GuidePageData;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/*───────── Book‑style Guide Screen ───────────────────────────────────*/
@OnlyIn(Dist.CLIENT)
public class BrewingCauldronGuideScreen extends Screen{
	/*── layout constants ───────────────────────────────────────────*/
	private static final ResourceLocation BG_TEX_0 = new ResourceLocation("brewchew", "textures/gui/guide_screen.png");
	private static final ResourceLocation BG_TEX_1 = new ResourceLocation("brewchew", "textures/gui/guide_screen_2.png");

	/**
	 * TEX_W and TEX_H are the full atlas size passed to every blit so that u and v count in
	 * texture pixels; BG_W and BG_H are the part drawn from the atlas corner.
	 */
	private static final int TEX_W = 256,
			TEX_H = 256;
	private static final int BG_W = 176,
			BG_H = 227;
	private static final int COLOR = 0x573604;

	/**
	 * drawWords skips any text band narrower or shorter than these, so too-small gaps beside the
	 * picture take no words.
	 */
	private static final int MIN_W = 8,
			MIN_H = 8;

	private static final float BODY_TEXT_SCALE = 0.8F;

	private static final ResourceLocation ALT_FONT = new ResourceLocation("minecraft", "alt");

	private static final Style RUNE_STYLE = Style.f_131099_.m_131150_(ALT_FONT);

	// bit mask of revealed pages; a set bit means the page is shown in plain text
	private static int clientMask = 0;
	/**
	 * Holds one flat-coloured copy per original flower texture, built on first use and released
	 * when the screen is removed; if building a copy fails, the original itself is stored as the
	 * value.
	 */
	private final Map<ResourceLocation, ResourceLocation> obfuscatedFlowerCache = new HashMap<>();
	/*── state ───────────────────────────────────────────────────────*/
	private final Screen parent;
	private int leftPos,
			topPos;
	private int page = 0;
	private Button leftBtn,
			rightBtn,
			closeBtn;
	/**
	 * Screen-space rectangle covering both the background slice and the scaled flower, written by
	 * drawCombinedBackgroundAndFlower and read by drawWrappedText in the same frame.
	 */
	private int unionX1,
			unionY1,
			unionX2,
			unionY2;

	public BrewingCauldronGuideScreen(Screen parent){
		super(Component.m_237119_());
		this.parent = parent;
	}

	/*──────── decide if this page is still obfuscated ────────*/
	private boolean isPageObfuscated(){
		// A page index outside the table counts as hidden.
		if(page < 0 || page >= GuidePageData.PAGES.length) return true;
		// Bit n reveals zero-based page n; for example a mask of 0b101 reveals pages 0 and 2,
		// shown to the reader as numbers 1 and 3.
		return (clientMask & (1 << page)) == 0; // 1 = revealed
	}

	/**
	 * The mask is static and replaced whole, so it is shared by every instance and a reopened
	 * screen keeps what was revealed.
	 */
	public static void setClientMask(int full){
		clientMask = full;
	}

	/*──────── init (runs every resize) ────────────────────────────*/
	@Override
	protected void m_7856_(){
		// Centres the background in the screen; for example a width of 400 gives (400 - 176) / 2 =
		// 112.
		leftPos = (f_96543_ - BG_W) / 2;
		topPos = (f_96544_ - BG_H) / 2;
		// The buttons are built again on each call, so their positions follow the new leftPos and
		// topPos.
		addNavButtons();
		addCloseButton();
	}

	/*╔══════════════════════════════════════════════════════════════╗
	  ║  NAV ARROWS (buildArrowButton + custom Button override)       ║
	  ╚══════════════════════════════════════════════════════════════╝*/
	private void addNavButtons(){
		// topPos - 4 is the top edge of the drawn background, as in drawPageBackground, so both
		// arrows sit on the row 198 pixels below it.
		int y = topPos - 4 + 198;

		rightBtn = m_142416_(
				buildArrowButton(leftPos + 119, y, () -> {
					// Clamping keeps page inside the table even if a click arrives while already
					// on the last page.
					page = Mth.m_14045_(page + 1,
							0,
							GuidePageData.PAGES.length - 1);
					playPageTurn();
				}, 31, 7, 232));

		leftBtn = m_142416_(
				buildArrowButton(leftPos + 37, y, () -> {
					page = Mth.m_14045_(page - 1,
							0,
							GuidePageData.PAGES.length - 1);
					playPageTurn();
				}, 32, 7, 244));
	}

	private Button buildArrowButton(int x, int y, Runnable click,
			int hoverU, int normalU, int v){

		// Each arrow is an 18 by 10 hit area whose press runs the supplied action.
		return Button.m_253074_(Component.m_237119_(), b -> click.run())
				.m_252794_(x, y).m_253046_(18, 10)
				.build(builder -> new Button(builder){
					@Override
					public void m_87963_(@NotNull GuiGraphics guiG, int mx, int my, float pt){
						RenderSystem.setShaderTexture(0, BG_TEX_0);
						// Hover picks the u column, while the v row picks which arrow sprite is
						// taken from the atlas.
						int u = m_274382_() ? hoverU : normalU;
						guiG.m_280163_(BG_TEX_0,
								m_252754_(),
								m_252907_(),
								u, v,
								f_93618_,
								f_93619_,
								TEX_W, TEX_H);
					}

					// The empty override silences the button's own press sound, so only the
					// page-turn sound from the click action plays.
					@Override
					public void m_7435_(@NotNull SoundManager soundManager){
						/* mute */ }
				});
	}

	/*╔══════════════════════════════════════════════════════════════╗
	  ║  CLOSE X  (hover‑scroll animation)                           ║
	  ╚══════════════════════════════════════════════════════════════╝*/
	private void addCloseButton(){
		// The 11 by 13 close button calls the same method as leaving the screen, so it returns to
		// the parent.
		closeBtn = m_142416_(Button.m_253074_(Component.m_237119_(), b -> m_7379_())
				.m_252794_(leftPos + 143, topPos - 4)
				.m_253046_(11, 13)
				.build(builder -> new Button(builder){

					// Kept per button between frames and reset to 0 whenever the buttons are
					// rebuilt.
					private float lift = 0; // smooth Y‑offset

					@Override
					public void m_87963_(@NotNull GuiGraphics guiG, int mx, int my, float pt){
						RenderSystem.setShaderTexture(0, BG_TEX_0);
						boolean hovered = m_274382_();
						// Each frame closes 30% of the gap to the target; hovering from 0 gives
						// -0.6, -1.02, -1.31, -1.52, which round to -1, -1, -1 and then -2.
						lift += ((hovered ? -2 : 0) - lift) * 0.30f;

						// The hovered sprite is taken from u 70 instead of 56, and the sprite is
						// drawn 16 pixels tall over the 13-pixel hit area.
						guiG.m_280163_(BG_TEX_0,
								m_252754_(),
								m_252907_() + Math.round(lift),
								hovered ? 70 : 56,
								232,
								11, 16,
								TEX_W, TEX_H);
					}
				}));
	}

	/*╔══════════════════════════════════════════════════════════════╗
	  ║  PAGE‑TURN SOUND                                             ║
	  ╚══════════════════════════════════════════════════════════════╝*/
	private void playPageTurn(){
		// No sound plays when the screen has no client reference.
		if(f_96541_ != null){
			f_96541_.m_91106_().m_120367_(
					SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1f));
		}
	}

	/*╔══════════════════════════════════════════════════════════════╗
	  ║  RENDER                                                      ║
	  ╚══════════════════════════════════════════════════════════════╝*/
	@Override
	public void m_88315_(@NotNull GuiGraphics guiG, int mouseX, int mouseY, float pt){
		super.m_88315_(guiG, mouseX, mouseY, pt);

		if(closeBtn != null) closeBtn.m_88315_(guiG, mouseX, mouseY, pt);
		drawPageBackground(guiG);
		// Must run before drawWrappedText, because it sets the union bounds the text flows around.
		drawCombinedBackgroundAndFlower(guiG);

		// arrow visibility
		leftBtn.f_93624_ = page > 0;
		// Set every frame before drawing, so the first page hides the left arrow and the last page
		// hides the right one.
		rightBtn.f_93624_ = page < GuidePageData.PAGES.length - 1;

		drawLabels(guiG);
		drawWrappedText(guiG);

		// Arrows are drawn last so they sit above the page art and text.
		if(leftBtn.f_93624_) leftBtn.m_88315_(guiG, mouseX, mouseY, pt);
		if(rightBtn.f_93624_) rightBtn.m_88315_(guiG, mouseX, mouseY, pt);
	}

	private void drawPageBackground(GuiGraphics guiG){
		// Page 0 uses the first texture and every later page the second.
		guiG.m_280163_(page == 0 ? BG_TEX_0 : BG_TEX_1,
				leftPos, topPos - 4, 0, 0,
				BG_W,
				BG_H,
				TEX_W, TEX_H);
	}

	private void drawCombinedBackgroundAndFlower(GuiGraphics guiG){
		PoseStack ps = guiG.m_280168_();
		GuidePageData.GuidePage p = GuidePageData.PAGES[page];
		/* background slice */
		int bgU = p.bgType().u, bgV = p.bgType().v;
		int bgW = p.bgType().w, bgH = p.bgType().h;
		// Even means the shown one-based number is even; page index 1, shown as 2, takes the
		// offsets (64, 82), while index 0 takes (28, 34).
		boolean even = (page + 1) % 2 == 0;

		int bgX = leftPos + (even ? 64 : 28),
				bgY = topPos + (even ? 82 : 34);

		// Per-type nudges stack on the base offsets; with the later even shift of +9, an even BG2
		// page lands at leftPos + 64 - 3 + 9 = leftPos + 70.
		if(even && p.bgType() == GuidePageData.BGType.BG2){
			bgY += GuidePageData.BG2_SHIFT_Y;
			bgX -= 3;
		}else if(even && p.bgType() == GuidePageData.BGType.BG1){
			bgY -= GuidePageData.BG1_SHIFT_UP;
		}
		if(!even && p.bgType() == GuidePageData.BGType.BG2){
			bgY += 10;
		}

		if(even) bgX += 9;
		else bgX -= 2;

		RenderSystem.enableBlend();
		RenderSystem.setShaderTexture(0, BG_TEX_0);
		guiG.m_280163_(BG_TEX_0, bgX, bgY, bgU, bgV, bgW, bgH, TEX_W, TEX_H);

		/* flower slice (with optional scaling) */
		int fU = p.flowerU(), fV = p.flowerV();
		int fW = p.flowerW(), fH = p.flowerH();
		// The flower is centred in the slice, with integer division rounding the offset down.
		int fX = bgX + (bgW - fW) / 2, fY = bgY + (bgH - fH) / 2;

		ps.m_85836_();
		float scale = 0.9f * p.flowerScale();
		float cx = fX + fW / 2.0f;
		float cy = fY + fH / 2.0f;

		// Translating to the centre, scaling and translating back scales the flower about its own
		// centre so it stays centred in the slice.
		ps.m_252880_(cx, cy, 0);
		ps.m_85841_(scale, scale, 1);
		ps.m_252880_(-cx, -cy, 0);

		// Hidden pages swap in the masked copy, which has the same size as the original, so the
		// same u, v, width and height still apply.
		ResourceLocation flowerTex =
				isPageObfuscated()
						? obfuscatedFlowerCache.computeIfAbsent(p.flowerTexture(),
								this::flatColorMaskedTexture)
						: p.flowerTexture();

		RenderSystem.setShaderTexture(0, flowerTex); // swap & blit
		guiG.m_280163_(flowerTex, fX, fY, fU, fV, fW, fH, TEX_W, TEX_H);
		RenderSystem.disableBlend();

		// The pose transform is applied again by hand to get screen bounds; with fX 100, fW 32 and
		// scale 0.9, cx is 116 and tlX is -16 * 0.9 + 116 = 101.6, rounded to 102.
		float tlX = (fX - cx) * scale + cx;
		float tlY = (fY - cy) * scale + cy;
		float brX = (fX + fW - cx) * scale + cx;
		float brY = (fY + fH - cy) * scale + cy;

		// Taking the union with the slice keeps text clear of both even when the scaled flower
		// spills past the slice.
		unionX1 = Math.min(bgX, Math.round(tlX));
		unionY1 = Math.min(bgY, Math.round(tlY));
		unionX2 = Math.max(bgX + bgW, Math.round(brX));
		unionY2 = Math.max(bgY + bgH, Math.round(brY));

		ps.m_85849_();
	}

	/**
	 * Any failure returns the original, so the flower then shows unmasked and the cache stores the
	 * original, which the removal step skips.
	 */
	private ResourceLocation flatColorMaskedTexture(ResourceLocation original){
		try{
			/* read original PNG */
			var mc = Minecraft.m_91087_();
			var mgr = mc.m_91098_();
			NativeImage img;
			// The resource stream is closed as soon as the image is decoded.
			try(var in = mgr.m_215595_(original)){
				img = NativeImage.m_85058_(in);
			}

			int w = img.m_84982_(); // width
			int h = img.m_85084_(); // height

			NativeImage flat = new NativeImage(NativeImage.Format.RGBA, w, h, false);

			final int rgb = 0x42132; // flat colour, original alpha is kept
			for(int y = 0; y < h; y++){
				for(int x = 0; x < w; x++){
					// The top byte of the packed pixel is the alpha, kept so the silhouette has
					// the flower's shape and soft edges.
					int alpha = (img.m_84985_(x, y) >>> 24) & 0xFF;
					flat.m_84988_(x, y, (alpha << 24) | rgb);
				}
			}
			// The decoded source is freed here, while the flat image passes to the DynamicTexture.
			img.close();

			TextureManager texMgr = mc.m_91097_();
			// Registers the copy under a prefix built from the original's path and returns the
			// location it is drawn from.
			return texMgr.m_118490_(
					"obfuscated_flower/" + original.m_135815_(),
					new DynamicTexture(flat));
		}catch(Exception e){
			return original;
		}
	}

	/*──────── LABELS ──────────────────────────────────────────────*/
	private void drawLabels(GuiGraphics guiG){
		PoseStack ps = guiG.m_280168_();
		GuidePageData.GuidePage p = GuidePageData.PAGES[page];
		// 88 is half of BG_W, the centre of the book.
		int centerX = leftPos + 88;

		/*—— title ———————————————————————————————————————*/
		if(isPageObfuscated()){
			// The seed depends only on page, so a hidden title shows the same runes every frame.
			String runes = randomRunes(7, 15, page * 741 + 20236);
			Component txt = Component.m_237113_(runes).m_130948_(RUNE_STYLE);
			// Width is measured on the styled component, so centring uses the rune font's glyph
			// widths.
			guiG.m_280614_(f_96547_, txt, (int) (centerX - f_96547_.m_92852_(txt) / 2f),
					topPos - 4 + 22, COLOR, false);
		}else{
			String title = p.title();
			guiG.m_280056_(f_96547_, title, (int) (centerX - f_96547_.m_92895_(title) / 2f),
					topPos - 4 + 22, COLOR, false);
		}

		/*—— page number ————————————————————————————————*/
		ps.m_85836_();
		// Positions are divided by the scale so they land on the intended pixels once scaled; with
		// leftPos 112, cx is 201 / 0.8888889, about 226.1, which the scale maps back to 201.
		ps.m_85841_(0.8888889F, 0.8888889F, 1f);
		String num = String.valueOf(page + 1); // 1‑based
		float cx = (leftPos + 82 + 7) / 0.8888889F;
		float labelY = topPos - 4 + 198;
		// Centres the number vertically in the 10-pixel arrow row.
		float cy = (labelY + (10 - f_96547_.f_92712_) / 2f + BODY_TEXT_SCALE
				+ 0.5f) / 0.8888889F;
		guiG.m_280056_(f_96547_, num,
				(int) (cx - f_96547_.m_92895_(num) / 2f), (int) cy,
				COLOR, false);
		ps.m_85849_();
	}

	/*──────── BODY TEXT ───────────────────────────────────────────*/
	private void drawWrappedText(GuiGraphics guiG){
		int mx1 = leftPos + 23,
				my1 = topPos - 4 + 38;
		int mx2 = leftPos + 151,
				my2 = topPos - 4 + 189;

		// The picture bounds are clipped to the text margins before the bands around them are
		// worked out.
		int rx1 = Math.max(mx1, unionX1),
				ry1 = Math.max(my1, unionY1);
		int rx2 = Math.min(mx2, unionX2),
				ry2 = Math.min(my2, unionY2);

		// Carriage returns are dropped and newlines become spaces, so paragraph breaks are not
		// kept and runs of whitespace collapse.
		List<String> words = Arrays.stream(resolve(GuidePageData.PAGES[page].bodyTextKey())
				.replace("\r", "").replace('\n', ' ').split("\\s+"))
				.collect(Collectors.toList());

		// Shared by all four bands, so a word or word piece that one band could not place starts
		// the next band.
		Deque<String> pending = new ArrayDeque<>();
		boolean obf = isPageObfuscated();
		int idx = 0;

		// Words flow through four bands in order: full width above the picture, left of it, right
		// of it, then full width below it; each call returns the index of the next unread word,
		// and a band with no room is skipped.
		if(ry1 > my1) idx = drawWords(guiG, words, idx, mx1, my1, mx2, ry1, obf, pending);
		if(rx1 > mx1 && ry2 > ry1) idx = drawWords(guiG, words, idx, mx1, ry1, rx1, ry2, obf, pending);
		if(rx2 < mx2 && ry2 > ry1) idx = drawWords(guiG, words, idx, rx2, ry1, mx2, ry2, obf, pending);
		if(ry2 < my2) drawWords(guiG, words, idx, mx1, ry2, mx2, my2, obf, pending);
	}

	private int drawWords(GuiGraphics guiG, List<String> words, int start, int x1, int y1, int x2, int y2, boolean obf, Deque<String> pending){
		// A band with no area returns start unchanged, so its words flow on to the next band.
		if(x2 <= x1 || y2 <= y1) return start;
		int w = x2 - x1, h = y2 - y1;
		if(w < MIN_W || h < MIN_H) return start;

		final int margin = 2;
		int usableW = w - margin * 2, usableH = h - margin * 2;
		float lineY = y1 + margin;
		float lineH = f_96547_.f_92712_ * BODY_TEXT_SCALE;

		StringBuilder line = new StringBuilder();
		int i = start;
		// A fresh generator seeded from page in every call makes each band's hidden lines
		// identical every frame.
		RandomSource rng = RandomSource.m_216335_(page * 1337L);

		// Stops when no words or pending pieces remain, or when the next line would pass the
		// band's bottom margin.
		while((i < words.size() || !pending.isEmpty()) && !(lineY + lineH > y1 + margin + usableH)){
			String next = pending.isEmpty() ? words.get(i++) : pending.pollFirst();
			String cand = line + (line.isEmpty() ? next : " " + next);

			if(f_96547_.m_92895_(cand) * BODY_TEXT_SCALE > usableW){
				// Line full: it is drawn and the word is pushed back to start the next line.
				if(!line.isEmpty()){
					drawLine(guiG, x1 + margin, lineY, usableW, line.toString(), obf, rng);
					line.setLength(0);
					lineY += lineH;
					pending.addFirst(next);
				}else{
					// A single word wider than the band goes out in chunks, the first on its own
					// line and the rest pushed back in reverse so they come out in their original
					// order.
					List<String> chunks = splitWord(next, usableW);
					if(!chunks.isEmpty()){
						drawLine(guiG, x1 + margin, lineY, usableW, chunks.get(0), obf, rng);
						lineY += lineH;
						for(int c = chunks.size() - 1; c > 0; c--) pending.addFirst(chunks.get(c));
					}
				}
			}else line.append(cand.substring(line.isEmpty() ? 0 : line.length()));
		}
		// The last partial line is drawn only if it still fits in the band.
		if(!line.isEmpty() && lineY + lineH <= y1 + margin + usableH)
			drawLine(guiG, x1 + margin, lineY, usableW, line.toString(), obf, rng);

		// Pieces left in pending are not counted in i; the deque carries them to the next band.
		return i;
	}

	private void drawLine(GuiGraphics guiG, float x, float y, float usableW, String text, boolean obf, RandomSource rng){
		if(obf){
			StringBuilder fake = new StringBuilder();
			float acc = 0f;
			String letters = "abcdefghijklmnopqrstuvwxyz";
			for(;;){
				// One character in eight is a space, and the real text is ignored; letters are
				// added until the next one would pass usableW, so a hidden line is as wide as the
				// column.
				char c = rng.m_188503_(8) == 0 ? ' ' : letters.charAt(rng.m_188503_(letters.length()));
				float cw = f_96547_.m_92895_(String.valueOf(c)) * BODY_TEXT_SCALE;
				if(acc + cw > usableW) break;
				fake.append(c);
				acc += cw;
			}
			/* draw with the alt font at scale 0.8 */
			drawScaledRune(guiG, fake.toString(), x, y);
		}else drawScaled(guiG, text, x, y);
	}

	/** draws text in the minecraft:alt font at body‑text scale (0.8) */
	private void drawScaledRune(GuiGraphics guiG, String txt, float x, float y){
		PoseStack ps = guiG.m_280168_();
		ps.m_85836_();
		ps.m_252880_(x, y, 0);
		ps.m_85841_(BODY_TEXT_SCALE, BODY_TEXT_SCALE, 1);

		guiG.m_280614_(f_96547_, Component.m_237113_(txt).m_130948_(RUNE_STYLE),
				0, 0, COLOR, false);

		ps.m_85849_();
	}

	/**
	 * Splits a word into pieces that fit with a trailing hyphen; if every glyph and the hyphen
	 * were 6 units wide (4.8 scaled) and usableW were 20, "abcdef" would give "abc-" and "def",
	 * since "abcd-" needs 24.
	 */
	private List<String> splitWord(String word, float usableW){
		List<String> out = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		for(int i = 0; i < word.length(); i++){
			current.append(word.charAt(i));
			// A piece that already ends in a hyphen, en dash or em dash gets no extra hyphen.
			boolean hyphen = "-—–".indexOf(current.charAt(current.length() - 1)) >= 0;
			if(f_96547_.m_92895_(current + (hyphen ? "" : "-")) * BODY_TEXT_SCALE > usableW){
				// A single character too wide on its own is emitted alone, so the loop always
				// moves on.
				if(current.length() == 1){
					out.add(current.toString());
					current.setLength(0);
				}else{
					String seg = current.substring(0, current.length() - 1);
					char carry = current.charAt(current.length() - 1);
					boolean segDash = "-—–".indexOf(seg.charAt(seg.length() - 1)) >= 0;
					out.add(seg + (segDash ? "" : "-"));
					current.setLength(0);
					current.append(carry);
				}
			}
		}
		if(!current.isEmpty()) out.add(current.toString());
		return out;
	}

	private void drawScaled(GuiGraphics guiG, String txt, float x, float y){
		PoseStack ps = guiG.m_280168_();
		ps.m_85836_();
		ps.m_252880_(x, y, 0);
		ps.m_85841_(BODY_TEXT_SCALE, BODY_TEXT_SCALE, 1);
		guiG.m_280056_(f_96547_, txt, 0, 0, COLOR, false);
		ps.m_85849_();
	}

	private static String resolve(String key){
		// A key with no translation is shown as the raw key.
		return I18n.m_118936_(key) ? I18n.m_118938_(key) : key;
	}

	/*──────── obfuscation helper ──────────────────*/
	private String randomRunes(int min, int max, int seed){
		RandomSource rng = RandomSource.m_216335_(seed);
		// With min 7 and max 15 the bound is 9, giving a length from 7 to 15 inclusive.
		int len = min + rng.m_188503_(max - min + 1);
		StringBuilder sb = new StringBuilder();
		final String letters = "abcdefghijklmnopqrstuvwxyz";
		for(int i = 0; i < len; i++){
			if(rng.m_188503_(8) == 0) sb.append(' ');
			else sb.append(letters.charAt(rng.m_188503_(letters.length())));
		}
		return sb.toString();
	}

	/*──────── boiler‑plate ────────────────────────────────────────*/
	@Override
	public boolean m_7043_(){
		return false;
	}

	@Override
	public void m_7379_(){
		// Shows the parent screen again instead of closing to the game.
		if(f_96541_ != null) f_96541_.m_91152_(parent);
	}

	/**
	 * The masked flower copies belong to this screen, so they are released with it. The cache is
	 * emptied, so a screen shown again builds them anew.
	 */
	@Override
	public void m_7861_(){
		TextureManager texMgr = Minecraft.m_91087_().m_91097_();
		// An entry whose value equals its key comes from a failed build, so the shared original is
		// not released.
		obfuscatedFlowerCache.forEach((original, masked) -> { if(!masked.equals(original)) texMgr.m_118513_(masked); });
		obfuscatedFlowerCache.clear();
		super.m_7861_();
	}
}
