package com.galvevo.brewchew.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Writes names and lore as JSON text components into the display compound of a stack's tag.
 */
public final class ToolTip {
    // Constants for time conversion and NBT tags
    private static final int TICKS_PER_SECOND = 20;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final String DISPLAY_TAG = "display";
    private static final String LORE_TAG = "Lore";
    private static final String NAME_TAG = "Name";

    // Color codes for text formatting
    public static final String WHITE = ChatFormatting.WHITE.toString();
    public static final String PURPLE = ChatFormatting.LIGHT_PURPLE.toString();
    public static final String GOLD = ChatFormatting.GOLD.toString();

    /**
     * Updates the display name and lore of a food item based on the given effects.
     *
     * @param food      The food item to update.
     * @param effectMap A map of effect IDs to MobEffectInstances.
     */
    public static void updateFoodDisplayNameAndLore(ItemStack food, Map<ResourceLocation, MobEffectInstance> effectMap) {
        // Update the display name of the food item
        CompoundTag displayTag = food.m_41784_().m_128469_(DISPLAY_TAG);
        // The name comes from the current hover name, so a renamed food keeps its custom name,
        // turned gold and with surrounding brackets stripped.
        String jsonText = createJsonText(bracketRemover(food.m_41611_().getString()), "gold", false);
        displayTag.m_128359_(NAME_TAG, jsonText);

        // Generate and update the lore of the food item
        ListTag loreNBT = generateLore(effectMap, food);
        // A blank first line separates the lore from the name, matching the preview layout.
        loreNBT.add(0, StringTag.m_129297_(createJsonText("", null, false)));

        displayTag.m_128365_(LORE_TAG, loreNBT);
        // getCompound returns a detached new compound when display is missing, so it is put back
        // here. Without this step, a stack that had no display tag would lose its name and lore.
        food.m_41784_().m_128365_(DISPLAY_TAG, displayTag);
    }

    /**
     * Generates the lore for a food item based on the effects it grants.
     *
     * @param effectMap A map of effect IDs to MobEffectInstances.
     * @param food      The food item to generate lore for.
     * @return A ListTag NBT containing the lore lines.
     */
    private static ListTag generateLore(Map<ResourceLocation, MobEffectInstance> effectMap, ItemStack food) {
        List<String> loreLines = new ArrayList<>();
        // A blank line after each effect separates the blocks. Effects appear in HashMap iteration
        // order, not in grid order.
        effectMap.values().forEach(effect -> {
            loreLines.addAll(createEffectLore(effect));
            loreLines.add("");
        });

        // Add cake-specific lore if the item is a cake
        if (food.m_41720_() == Items.f_42502_) {
            loreLines.addAll(createCakeSpecificLore(effectMap));
        }

        // Remove the last empty line if present
        if (!loreLines.isEmpty() && loreLines.get(loreLines.size() - 1).isEmpty()) {
            loreLines.remove(loreLines.size() - 1);
        }

        return createLoreNBT(loreLines);
    }

    /**
     * Creates lore lines for a specific potion effect.
     *
     * @param effect The potion effect to generate lore for.
     * @return A list of lore lines describing the effect.
     */
    private static List<String> createEffectLore(MobEffectInstance effect) {
        List<String> lore = new ArrayList<>();
        int duration = effect.m_19557_();

        lore.add(WHITE + "Effect: " + PURPLE + effect.m_19544_().m_19482_().getString());
        // Instant effects get no duration line.
        if (!effect.m_19544_().m_8093_()) {
            lore.add(WHITE + "Duration: " + PURPLE + convertDurationToString(duration));
        }
        // Amplifiers are zero-based, so 0 is shown as 1.
        lore.add(WHITE + "Amplifier: " + PURPLE + (effect.m_19564_() + 1));

        return lore;
    }

    /**
     * Converts a list of lore lines into a ListTag NBT.
     *
     * @param loreLines The lore lines to convert.
     * @return A ListTag NBT containing the lore lines.
     */
    private static ListTag createLoreNBT(List<String> loreLines) {
        ListTag loreListNBT = new ListTag();
        loreLines.forEach(line -> loreListNBT.add(StringTag.m_129297_(createJsonText(line, null, false))));
        return loreListNBT;
    }

    /**
     * Creates cake-specific lore lines describing the duration per bite.
     *
     * @param effectMap A map of effect IDs to MobEffectInstances.
     * @return A list of lore lines describing the cake's effects.
     */
    private static List<String> createCakeSpecificLore(Map<ResourceLocation, MobEffectInstance> effectMap) {
        List<String> lore = new ArrayList<>();
        lore.add(GOLD + "Bite Duration:");
        effectMap.values().forEach(effect -> lore.add(createEffectDurationPerBite(effect)));
        return lore;
    }

    /**
     * Creates a string describing the duration per bite for a cake effect.
     *
     * @param effect The potion effect to describe.
     * @return A string describing the duration per bite.
     */
    private static String createEffectDurationPerBite(MobEffectInstance effect) {
        if (effect.m_19544_().m_8093_()) {
            return WHITE + " - " + PURPLE + effect.m_19544_().m_19482_().getString();
        } else {
            // Integer division: 1800 ticks gives 300 per bite, shown as "0:15".
            int durationPerBite = effect.m_19557_() / 6;
            return WHITE + " - " + PURPLE + effect.m_19544_().m_19482_().getString() + ": " + convertDurationToString(durationPerBite);
        }
    }

    /**
     * Adds placeholder lore to an item stack for preview purposes.
     *
     * @param stack  The item stack to add lore to.
     * @param isCake Whether the item is a cake.
     */
    public static void addLoreToItemStack(ItemStack stack, boolean isCake) {
        CompoundTag displayTag = stack.m_41784_().m_128469_(DISPLAY_TAG);
        ListTag loreList = new ListTag();

        // Add placeholder lore entries
        loreList.add(StringTag.m_129297_(createJsonText("", null, false)));
        addFormattedLoreEntry(loreList, "Effect", "Effect 1", PURPLE);
        addFormattedLoreEntry(loreList, "Duration", "0:30", PURPLE);
        addFormattedLoreEntry(loreList, "Amplifier", "1", PURPLE);

        loreList.add(StringTag.m_129297_(createJsonText("", null, false)));
        addFormattedLoreEntry(loreList, "Effect", "Effect 2", PURPLE);
        addFormattedLoreEntry(loreList, "Duration", "2:00", PURPLE);
        addFormattedLoreEntry(loreList, "Amplifier", "2", PURPLE);

        loreList.add(StringTag.m_129297_(createJsonText("", null, false)));
        addFormattedLoreEntry(loreList, "Effect", "Effect Instant", PURPLE);
        addFormattedLoreEntry(loreList, "Amplifier", "2", PURPLE);

        // Add cake-specific lore if applicable
        if (isCake) {
            loreList.addAll(createCakeSpecificLoreExample());
        }

        displayTag.m_128365_(LORE_TAG, loreList);
        stack.m_41784_().m_128365_(DISPLAY_TAG, displayTag);

        // Mark the preview stack with an empty StoredEffect tag
        CompoundTag storedEffectTag = new CompoundTag();
        // The key is written as a literal. It must equal EffectNBTHandler's StoredEffect key, so
        // that hasStoredEffect treats these preview stacks as already holding effects.
        stack.m_41784_().m_128365_("StoredEffect", storedEffectTag);
    }

    /**
     * Creates a placeholder lore example for cake-specific effects.
     *
     * @return A ListTag NBT containing the cake-specific lore example.
     */
    private static ListTag createCakeSpecificLoreExample() {
        ListTag loreList = new ListTag();
        loreList.add(StringTag.m_129297_(createJsonText("", null, false)));
        addFormattedLoreEntry(loreList, "", "Bite Duration:", GOLD);
        addFormattedLoreEntry(loreList, "", "- Effect 1: 0:05", PURPLE);
        addFormattedLoreEntry(loreList, "", "- Effect 2: 0:20", PURPLE);
        addFormattedLoreEntry(loreList, "", "- Effect Instant", PURPLE);
        return loreList;
    }

    /**
     * Creates a JSON representation of text with color and italic formatting.
     *
     * @param text   The text to format.
     * @param color  The color to apply (e.g., "gold", "white").
     * @param italic Whether the text should be italic.
     * @return A JSON string representing the formatted text.
     */
    public static String createJsonText(String text, String color, boolean italic) {
        if (color == null) {
            color = WHITE;
        }
        // Escape backslashes and quotes so the text cannot break the JSON structure
        if (text != null) {
            // Backslashes are doubled before quotes are escaped. The reverse order would double
            // the backslash just added for each quote. A null text skips escaping and is formatted
            // as the word null. The color is inserted unescaped.
            text = text.replace("\\", "\\\\").replace("\"", "\\\"");
        }
        return String.format("{\"text\":\"%s\",\"color\":\"%s\",\"italic\":%b}", text, color, italic);
    }

    /**
     * Adds a formatted lore entry to a ListTag NBT.
     *
     * @param loreList The ListTag NBT to add the entry to.
     * @param label    The label for the lore entry (e.g., "Duration").
     * @param value    The value for the lore entry (e.g., "0:30").
     * @param color    The color for the value (e.g., PURPLE).
     */
    private static void addFormattedLoreEntry(ListTag loreList, String label, String value, String color) {
        // An empty label drops the "label: " prefix and prints only the colored value, as the cake
        // example lines do.
        String formattedText = label.isEmpty() ? color + value : WHITE + label + ": " + color + value;
        loreList.add(StringTag.m_129297_(createJsonText(formattedText, null, false)));
    }

    /**
     * Converts a duration in ticks to a string in the format "minutes:seconds".
     *
     * @param ticks The duration in ticks.
     * @return A formatted duration string.
     */
    public static String convertDurationToString(int ticks) {
        // Leftover ticks under one second are dropped: 1830 ticks is 91 s, shown as "1:31".
        // Minutes are not capped, so 72000 ticks shows "60:00".
        int minutes = (ticks / TICKS_PER_SECOND) / SECONDS_PER_MINUTE;
        int seconds = (ticks / TICKS_PER_SECOND) % SECONDS_PER_MINUTE;
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Sets the display name of an item stack to a golden color.
     *
     * @param stack The item stack to update.
     * @param name  The new display name.
     */
    public static void setGoldenDisplayName(ItemStack stack, String name) {
        String processedName = bracketRemover(name);
        CompoundTag displayTag = stack.m_41784_().m_128469_(DISPLAY_TAG);
        String jsonText = createJsonText(processedName, "gold", false);
        displayTag.m_128359_(NAME_TAG, jsonText);
        stack.m_41784_().m_128365_(DISPLAY_TAG, displayTag);
    }

    /**
     * Removes brackets from an item's name, if present.
     *
     * @param itemName The item name to process.
     * @return The processed item name.
     */
    private static String bracketRemover(String itemName) {
        // Strips only when both ends are brackets: "[Cake]" becomes "Cake", while "[Cake" is kept
        // as is. A null name throws.
        if (itemName.startsWith("[") && itemName.endsWith("]")) {
            return itemName.substring(1, itemName.length() - 1);
        }
        return itemName;
    }
}
