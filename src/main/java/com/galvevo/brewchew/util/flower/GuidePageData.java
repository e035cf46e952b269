/*
 * Holds fixed layout data for a flower guide: two background rectangles, four flower sprite
 * sheets, a source rectangle for each of twelve flowers, and the ordered PAGES array that combines
 * them. Each GuidePage pairs a background type with a sheet, the flower's U, V, width and height
 * on that sheet, a scale factor, a display title and a body text key. The array index of a page
 * matches the number GuidePages stores for the same flower, so the order here and the indices
 * there must be changed together.
 */
package com.galvevo.brewchew.util.flower;

import net.minecraft.resources.ResourceLocation;

/* =========================
 *  Static Data
 * ========================= */
public final class GuidePageData {
    /**
     * Vertical pixel offsets named for the two background types; they are separate constants and
     * are not folded into the BGType rectangles.
     */
    public static final int    BG2_SHIFT_Y = 20;
    public static final int    BG1_SHIFT_UP = 10;

    private GuidePageData(){}
    /* =========================
     *  Background types (UVs)
     * ========================= */
    public enum BGType {
        /**
         * Each constant gives u, v, w and h of a source rectangle: BG1 is 75 by 106 starting at
         * (180, 3), and BG2 is 78 by 74 starting at (177, 117), so BG2 lies below BG1 (3 + 106 =
         * 109, which is less than 117).
         */
        BG1(180,  3, 75, 106),
        BG2(177, 117, 78,  74);
        public final int u,v,w,h;
        BGType(int u,int v,int w,int h){ this.u=u; this.v=v; this.w=w; this.h=h; }
    }

    /* =========================
     *  Page record & data
     * ========================= */
    public record GuidePage(
            BGType bgType,
            ResourceLocation flowerTexture,
            int flowerU,
            int flowerV,
            int flowerW,
            int flowerH,
            float flowerScale,
            String title,
            String bodyTextKey
    ){}

    // flower sprite sheets
    public static final ResourceLocation FLOWER_TEXTURE_0 =
            new ResourceLocation("brewchew", "textures/gui/flower_0.png");
    /**
     * The FLOWERn rectangles come three per sheet, in the order their numbers run: 0 to 2 are used
     * with FLOWER_TEXTURE_0, 3 to 5 with FLOWER_TEXTURE_1, 6 to 8 with FLOWER_TEXTURE_2, and 9 to
     * 11 with FLOWER_TEXTURE_3, as the PAGES entries pair them.
     */
    public static final ResourceLocation FLOWER_TEXTURE_1 =
            new ResourceLocation("brewchew", "textures/gui/flower_1.png");
    public static final ResourceLocation FLOWER_TEXTURE_2 =
            new ResourceLocation("brewchew", "textures/gui/flower_2.png");
    public static final ResourceLocation FLOWER_TEXTURE_3 =
            new ResourceLocation("brewchew", "textures/gui/flower_3.png");

    // Oxeye Daisy
    public static final int FLOWER0_U=0;
    public static final int FLOWER0_V=1;
    public static final int FLOWER0_W=90;
    public static final int FLOWER0_H=110;

    // Azure Bluet
    public static final int FLOWER1_U=93;
    /**
     * This rectangle spans U 93 to 176 (93 + 83), ending exactly where the Dandelion rectangle
     * starts at U 176.
     */
    public static final int FLOWER1_V=10;
    public static final int FLOWER1_W=83;
    public static final int FLOWER1_H=102;

    // Dandelion
    public static final int FLOWER2_U=176;
    public static final int FLOWER2_V=16;
    public static final int FLOWER2_W=78;
    public static final int FLOWER2_H=94;

    // Blue Orchid
    public static final int FLOWER3_U=4;
    public static final int FLOWER3_V=0;
    public static final int FLOWER3_W=85;
    public static final int FLOWER3_H=119;

    // Poppy
    public static final int FLOWER4_U=88;
    public static final int FLOWER4_V=0;
    public static final int FLOWER4_W=81;
    public static final int FLOWER4_H=118;

    // Cornflower
    public static final int FLOWER5_U=172;
    public static final int FLOWER5_V=0;
    public static final int FLOWER5_W=78;
    public static final int FLOWER5_H=119;

    // Allium
    public static final int FLOWER6_U=2;
    public static final int FLOWER6_V=4;
    public static final int FLOWER6_W=82;
    public static final int FLOWER6_H=114;

    // Lily of the Valley
    public static final int FLOWER7_U=88;
    public static final int FLOWER7_V=3;
    public static final int FLOWER7_W=80;
    public static final int FLOWER7_H=112;

    // Red Tulip
    public static final int FLOWER8_U=184;
    public static final int FLOWER8_V=1;
    public static final int FLOWER8_W=57;
    public static final int FLOWER8_H=112;


    // Orange Tulip
    public static final int FLOWER9_U=16;
    public static final int FLOWER9_V=13;
    public static final int FLOWER9_W=64;
    public static final int FLOWER9_H=95;

    // Pink Tulip
    public static final int FLOWER10_U=97;
    public static final int FLOWER10_V=30;
    public static final int FLOWER10_W=66;
    public static final int FLOWER10_H=81;

    // White Tulip
    public static final int FLOWER11_U=184;
    public static final int FLOWER11_V=3;
    public static final int FLOWER11_W=62;
    public static final int FLOWER11_H=109;

    /**
     * Passes its arguments to the GuidePage constructor unchanged and in the same order.
     */
    private static GuidePage page(BGType bg, ResourceLocation tex, int u, int v, int w, int h,
                                  float scale, String title, String key) {
        return new GuidePage(bg, tex, u, v, w, h, scale, title, key);
    }


    /**
     * Index order is page order: Poppy is page 0 and Lily of the Valley is page 11. Each entry's
     * sheet must be the one its FLOWERn rectangle was measured on, for example FLOWER4 with
     * FLOWER_TEXTURE_1 for Poppy; read against another sheet, the same rectangle lands on a
     * different image.
     */
    public static final GuidePage[] PAGES = new GuidePage[]{
            // Poppy first
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_1, FLOWER4_U, FLOWER4_V, FLOWER4_W, FLOWER4_H, 1.03f, "Poppy", "guide.brewchew.page.poppy"),
            // Dandelion
            page(BGType.BG2, GuidePageData.FLOWER_TEXTURE_0, FLOWER2_U, FLOWER2_V, FLOWER2_W, FLOWER2_H, 1.10f, "Dandelion", "guide.brewchew.page.dandelion"),
            // Blue Orchid
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_1, FLOWER3_U, FLOWER3_V, FLOWER3_W, FLOWER3_H, 1.05f, "Blue Orchid", "guide.brewchew.page.blue_orchid"),
            // Allium
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_2, FLOWER6_U, FLOWER6_V, FLOWER6_W, FLOWER6_H, 1.10f, "Allium", "guide.brewchew.page.allium"),
            // Azure Bluet
            page(BGType.BG2, GuidePageData.FLOWER_TEXTURE_0, FLOWER1_U, FLOWER1_V, FLOWER1_W, FLOWER1_H, 1.00f, "Azure Bluet", "guide.brewchew.page.azure_bluet"),
            // Red Tulip
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_2, FLOWER8_U, FLOWER8_V, FLOWER8_W, FLOWER8_H, 0.90f, "Red Tulip", "guide.brewchew.page.red_tulip"),
            // Orange Tulip
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_3, FLOWER9_U, FLOWER9_V, FLOWER9_W, FLOWER9_H, 1.03f, "Orange Tulip", "guide.brewchew.page.orange_tulip"),
            // White Tulip
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_3, FLOWER11_U, FLOWER11_V, FLOWER11_W, FLOWER11_H, 0.95f, "White Tulip", "guide.brewchew.page.white_tulip"),
            // Pink Tulip
            page(BGType.BG2, GuidePageData.FLOWER_TEXTURE_3, FLOWER10_U, FLOWER10_V, FLOWER10_W, FLOWER10_H, 1.03f, "Pink Tulip", "guide.brewchew.page.pink_tulip"),
            page(BGType.BG2, GuidePageData.FLOWER_TEXTURE_0, FLOWER0_U, FLOWER0_V, FLOWER0_W, FLOWER0_H, 1.00f, "Oxeye Daisy", "guide.brewchew.page.oxeye_daisy"),
            // Cornflower
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_1, FLOWER5_U, FLOWER5_V, FLOWER5_W, FLOWER5_H, 1.08f, "Cornflower", "guide.brewchew.page.cornflower"),
            // Lily of the Valley
            page(BGType.BG1, GuidePageData.FLOWER_TEXTURE_2, FLOWER7_U, FLOWER7_V, FLOWER7_W, FLOWER7_H, 1.04f, "Lily of the Valley", "guide.brewchew.page.lily_of_the_valley"),
    };

}
