/*
 * Appends colour-styled lore lines to item stacks, stored as serialized JSON text components in
 * the display tag's Lore list. updateEffectsLore reads the first potion of the BrewChewPotionData
 * compound and adds effect, amplifier and duration lines. For cakes it also adds per-bite
 * durations. addInfusedFlowerLore adds an infused-flower line only if that exact line is absent.
 * Both methods open a new section through beginBlock, which leaves exactly one blank line before
 * it. Blank lines are recognised by the JSON of a single-space component.
 */
package com.galvevo.brewchew.util;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoreUtil {
    private LoreUtil() {
    }

    private static final String DISPLAY = "display";
    private static final String LORE = "Lore";

    public static void updateEffectsLore(@NotNull ItemStack stack, int color1, int color2) {
        // Missing compounds and lists read back as empty ones, so a stack without potion data
        // falls through to the early returns below.
        CompoundTag customData = stack.getOrCreateTag().getCompound("BrewChewPotionData");
        ListTag potions = customData.getList("Potions", Tag.TAG_COMPOUND);
        if (potions.isEmpty()) {
            return;
        }

        // Only the first potion entry is read; PotionCombiner.combine writes exactly one.
        ListTag effects = potions.getCompound(0).getList("Effects", Tag.TAG_COMPOUND);
        if (effects.isEmpty()) {
            return;
        }

        CompoundTag displayTag = stack.getOrCreateTagElement(DISPLAY);
        // The list is put back at the end, because when no lore exists the empty list returned
        // here is not yet attached to the tag.
        ListTag loreList = displayTag.getList(LORE, Tag.TAG_STRING);

        beginBlock(loreList);
        Map<MobEffect, Integer> cakeEffects = new LinkedHashMap<>();

        for (int i = 0; i < effects.size(); i++) {
            CompoundTag effectTag = effects.getCompound(i);
            MobEffect effect = ForgeRegistries.MOB_EFFECTS
                    .getValue(new ResourceLocation(effectTag.getString("Effect")));
            // Effects whose id is not registered produce no lines and no cake entry.
            if (effect == null) {
                continue;
            }

            // Stored amplifiers are zero-based, so 0 displays as 1.
            int amp = effectTag.getInt("Amplifier") + 1;
            int duration = effectTag.getInt("Duration");

            loreList.add(createTwoColorLine("Effect: ", effect.getDisplayName().getString(), color1, color2));
            loreList.add(createTwoColorLine("Amplifier: ", String.valueOf(amp), color1, color2));

            // Instant effects show "Instant" whatever their stored duration. Other effects with a
            // zero duration get no duration line.
            if (effect.isInstantenous()) {
                loreList.add(createTwoColorLine("Duration: ", "Instant", color1, color2));
            } else if (duration > 0) {
                loreList.add(createTwoColorLine("Duration: ", formatClock(duration), color1, color2));
            }

            // The LinkedHashMap keeps effect order for the cake section. A repeated effect
            // overwrites its duration but keeps its first position.
            cakeEffects.put(effect, duration);

            // No blank line goes after the last effect; a later beginBlock supplies the single
            // separator.
            if (i < effects.size() - 1) {
                loreList.add(createBlankLine());
            }
        }

        if (stack.is(Items.CAKE) && !cakeEffects.isEmpty()) {
            beginBlock(loreList);
            loreList.add(createSingleColorLine("Bite Duration:", color1));

            final int BITES = 7;
            for (var e : cakeEffects.entrySet()) {
                MobEffect eff = e.getKey();
                int dur = e.getValue();
                if (eff.isInstantenous()) {
                    loreList.add(createCakeLine(eff.getDisplayName().getString(), "Instant", color1, color2));
                } else if (dur > 0) {
                    // Integer division drops the remainder. Example: 2400 ticks / 7 = 342 ticks,
                    // which formats as "0:17".
                    int perBite = dur / BITES;
                    String time = formatClock(perBite);
                    loreList.add(createCakeLine(eff.getDisplayName().getString(), time, color1, color2));
                }
            }
        }

        displayTag.put(LORE, loreList);
        stack.getOrCreateTag().put(DISPLAY, displayTag);
    }

    public static void addInfusedFlowerLore(@NotNull ItemStack stack, @Nullable Item flower, int color1, int color2) {
        if (flower == null || flower == Items.AIR) {
            return;
        }

        CompoundTag displayTag = stack.getOrCreateTagElement(DISPLAY);
        ListTag loreList = displayTag.getList(LORE, Tag.TAG_STRING);

        StringTag flowerLine = createTwoColorLine("Infused Flower: ",
                flower.getDescription().getString(), color1, color2);

        // The match compares full JSON, so the same flower in different colours counts as a new
        // line. An existing match is not added again; only the blank lines before it are tidied.
        int anchor = findLine(loreList, flowerLine);
        if (anchor >= 0) {
            collapseBlanksBefore(loreList, anchor);
        } else {
            beginBlock(loreList);
            loreList.add(flowerLine);
        }

        displayTag.put(LORE, loreList);
        stack.addTagElement(DISPLAY, displayTag);
    }

    /**
     * On an empty list this puts a single blank line at the top.
     */
    private static void beginBlock(ListTag list) {
        stripTrailingBlanks(list);
        list.add(createBlankLine());
    }

    private static void stripTrailingBlanks(ListTag list) {
        while (!list.isEmpty() && isBlank(list.get(list.size() - 1))) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * Example: [A, blank, blank, F] with idx 3 removes both blanks, leaving idx 1, then inserts
     * one blank to give [A, blank, F]. A line at index 0 gets no blank before it.
     */
    private static void collapseBlanksBefore(ListTag list, int idx) {
        while (idx > 0 && isBlank(list.get(idx - 1))) {
            idx--;
            list.remove(idx);
        }
        if (idx > 0) {
            list.add(idx, createBlankLine());
        }
    }

    private static boolean isBlank(Tag t) {
        // Matches any string tag whose JSON contains a component with the text exactly " ", which
        // is the shape createBlankLine produces.
        return t instanceof StringTag s && s.getAsString().contains("\"text\":\" \"");
    }

    private static int findLine(ListTag list, StringTag wanted) {
        for (int i = 0; i < list.size(); i++) {
            Tag t = list.get(i);
            if (t instanceof StringTag s && s.getAsString().equals(wanted.getAsString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses 20 ticks per second and truncates leftover ticks. Example: 3650 ticks is 182 s, giving
     * "3:02".
     */
    private static String formatClock(int ticks) {
        int sec = ticks / 20;
        return String.format("%d:%02d", sec / 60, sec % 60);
    }

    private static StringTag createTwoColorLine(String label, String value, int c1, int c2) {
        // The mask keeps only the RGB bits of the given colour.
        TextColor col1 = TextColor.fromRgb(c1 & 0xFFFFFF);
        TextColor col2 = TextColor.fromRgb(c2 & 0xFFFFFF);
        Component comp = Component.empty()
                .append(Component.literal(label)
                        .setStyle(Style.EMPTY.withColor(col1).withItalic(false)))
                .append(Component.literal(value)
                        .setStyle(Style.EMPTY.withColor(col2).withItalic(false)));
        return StringTag.valueOf(Component.Serializer.toJson(comp));
    }

    private static StringTag createSingleColorLine(String text, int clr) {
        TextColor c = TextColor.fromRgb(clr & 0xFFFFFF);
        Component comp = Component.literal(text)
                .setStyle(Style.EMPTY.withColor(c).withItalic(false));
        return StringTag.valueOf(Component.Serializer.toJson(comp));
    }

    private static StringTag createCakeLine(String effect, String value, int c1, int c2) {
        TextColor col1 = TextColor.fromRgb(c1 & 0xFFFFFF);
        TextColor col2 = TextColor.fromRgb(c2 & 0xFFFFFF);
        // The dash and the value use the second colour; the effect name and colon use the first.
        Component comp = Component.empty()
                .append(Component.literal("- ")
                        .setStyle(Style.EMPTY.withColor(col2).withItalic(false)))
                .append(Component.literal(effect)
                        .setStyle(Style.EMPTY.withColor(col1).withItalic(false)))
                .append(Component.literal(": ")
                        .setStyle(Style.EMPTY.withColor(col1).withItalic(false)))
                .append(Component.literal(value)
                        .setStyle(Style.EMPTY.withColor(col2).withItalic(false)));
        return StringTag.valueOf(Component.Serializer.toJson(comp));
    }

    // Blank/empty white space line
    private static StringTag createBlankLine() {
        // Unstyled, so its JSON holds the single-space text that isBlank looks for.
        return StringTag.valueOf(Component.Serializer.toJson(Component.literal(" ")));
    }
}
