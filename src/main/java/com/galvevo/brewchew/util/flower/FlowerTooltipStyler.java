/*
 * Picks a palette of colours for a flower tooltip from the item being shown. Each FlowerMode
 * constant holds six packed colour ints, for the title, label, value, background and the two ends
 * of the border, and exposes them through getters. A static map, filled at class load, ties twelve
 * Items fields to the twelve modes other than NONE. getFlowerMode looks the item up in that map
 * and falls back to NONE for anything else.
 */
package com.galvevo.brewchew.util.flower;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class FlowerTooltipStyler {

    /* ============================
     * Flower Color Definitions
     * ============================ */
    public enum FlowerMode {
        /**
         * Fallback palette that getFlowerMode returns when the item has no entry in MODE_MAP, so
         * callers always get a palette to read.
         */
        NONE(0xFFAA00, 0xFFFFFFFF, 0x55FFFF, 0xF0100010, 0x505000FF, 0x5028007F),

        DANDELION(0xFFFFC107, 0xFFFFD54F, 0xFFFFF176, 0x99FFFEE0, 0xD9FFB300, 0xD9FFB300),

        POPPY(0xFF8B0000, 0xFFFAFAFA, 0xFFDC143C, 0xD9330000, 0xD9A83232, 0xD91E0E0E),

        ORANGE_TULIP(
            0xFFEF6C00, 0xFFFAFAFA, 0xFFFF9800,
            0xD9885429, 0xD9C1651A, 0xD9745A44
        ),

        RED_TULIP(0xFFB71C1C, 0xFFFAFAFA, 0xFFE57373, 0xD9723434, 0xD99A2D2D, 0xD9694A4A),

        WHITE_TULIP(0xFF81D4FA, 0xFFFAFAFA, 0xFFB3E5FC, 0xD970789C, 0xD974AEC9, 0xD95E6E76),

        PINK_TULIP(0xFFFF66A3, 0xFFFAFAFA, 0xFFFF99BB, 0xD9A05A90, 0xD9CC618C, 0xD9775865),

        OXEYE(0xFFFAFAFA, 0xFFFAFAFA, 0xFFFAFAFA, 0x99FFD54F, 0xD9FFF9E0, 0xD9FFF9E0),

        CORNFLOWER(0xFF5C6BC0, 0xFF9FA8DA, 0xFFE8EAF6, 0xD9283593, 0xD9A0C0E0, 0xD9202A80),

        BLUE_ORCHID(0xFF33CCFF, 0xFFFAFAFA, 0xFF7BC9EE, 0xD91565C0, 0xD91976D2, 0xD91976D2),

        ALLIUM(0xFFB388FF, 0xFFFAFAFA, 0xFFD6B5DB, 0xD9512DA8, 0xD98764A0, 0xD94F3D80),

        AZURE_BLUET(0xFFFFF3E0, 0xFFFFE082, 0xFFA5D6A7, 0x99F0FFF0, 0xD9A5D6A7, 0xD9A5D6A7),

        LILY_OF_THE_VALLEY(0xFF66BB6A, 0xFFFAFAFA, 0xFF7BBD7D, 0xD92E7D32, 0xD9388E3C, 0xD9388E3C);

        private final int titleColor;
        private final int labelColor;
        private final int valueColor;
        private final int backgroundColor;
        private final int borderStartColor;
        private final int borderEndColor;

        /**
         * Arguments are stored in the order they are declared, so each constant's six values read
         * as title, label, value, background, border start and border end; swapping two arguments
         * silently swaps those roles.
         */
        FlowerMode(int titleColor, int labelColor, int valueColor, int backgroundColor, int borderStartColor,
                int borderEndColor) {
            this.titleColor = titleColor;
            this.labelColor = labelColor;
            this.valueColor = valueColor;
            this.backgroundColor = backgroundColor;
            this.borderStartColor = borderStartColor;
            this.borderEndColor = borderEndColor;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getLabelColor() {
            return labelColor;
        }

        public int getValueColor() {
            return valueColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getBorderStartColor() {
            return borderStartColor;
        }

        public int getBorderEndColor() {
            return borderEndColor;
        }
    }

    /* ============================
     * Flower → Mode Lookup Map
     * ============================ */
    private static final Map<Item , FlowerMode> MODE_MAP = new HashMap<>();

    static {
        // Supported vanilla flowers
        MODE_MAP.put(Items.f_41939_ , FlowerMode.DANDELION);
        MODE_MAP.put(Items.f_41940_ , FlowerMode.POPPY);
        MODE_MAP.put(Items.f_41945_ , FlowerMode.ORANGE_TULIP);
        MODE_MAP.put(Items.f_41944_ , FlowerMode.RED_TULIP);
        MODE_MAP.put(Items.f_41946_ , FlowerMode.WHITE_TULIP);
        MODE_MAP.put(Items.f_41947_ , FlowerMode.PINK_TULIP);
        MODE_MAP.put(Items.f_41948_ , FlowerMode.OXEYE);
        MODE_MAP.put(Items.f_41941_ , FlowerMode.BLUE_ORCHID);
        MODE_MAP.put(Items.f_41942_ , FlowerMode.ALLIUM);
        MODE_MAP.put(Items.f_41943_ , FlowerMode.AZURE_BLUET);
        MODE_MAP.put(Items.f_41950_ , FlowerMode.LILY_OF_THE_VALLEY);
        // Each item appears once as a key; a second put with the same item would replace the
        // earlier mode, because a HashMap keeps one value per key.
        MODE_MAP.put(Items.f_41949_ , FlowerMode.CORNFLOWER);
    }

    /* ============================
     * Public Accessor
     * ============================ */
    @Nullable
    public static FlowerMode getFlowerMode(@Nullable Item flower) {
        // HashMap accepts a null key, so a null flower finds no entry and also yields NONE; the
        // result is never null because every stored value is an enum constant.
        return MODE_MAP.getOrDefault(flower , FlowerMode.NONE);
    }


}
