// Stand-in for Minecraft's ItemStack (net.minecraft.world.item), written for this project: not Minecraft's code.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** An item, a count and an optional NBT tag. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0); // EMPTY

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    // ---- item and count ----
    public Item m_41720_() { // getItem
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() { // isEmpty
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public boolean m_150930_(Item other) { // is
        return m_41720_() == other;
    }

    public boolean is(Item other) {
        return m_150930_(other);
    }

    public boolean m_41614_() { // isEdible
        return m_41720_().m_41472_();
    }

    public int m_41613_() { // getCount
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) { // setCount
        this.count = count;
    }

    public void m_41769_(int amount) { // grow
        this.count += amount;
    }

    public void m_41774_(int amount) { // shrink
        this.count -= amount;
    }

    public int m_41741_() { // getMaxStackSize
        return m_41720_().m_41459_();
    }

    public ItemStack m_41620_(int amount) { // split
        int n = Math.min(amount, m_41613_());
        ItemStack taken = m_41777_();
        taken.m_41764_(n);
        m_41774_(n);
        return taken;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        if (a.m_41720_() != b.m_41720_()) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    // ---- tag ----
    public boolean m_41782_() { // hasTag
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    @Nullable
    public CompoundTag m_41783_() { // getTag
        return tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getOrCreateTag() {
        return m_41784_();
    }

    public CompoundTag m_41698_(String key) { // getOrCreateTagElement
        if (tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND)) return tag.m_128469_(key);
        CompoundTag element = new CompoundTag();
        m_41700_(key, element);
        return element;
    }

    public CompoundTag getOrCreateTagElement(String key) {
        return m_41698_(key);
    }

    @Nullable
    public CompoundTag m_41737_(String key) { // getTagElement
        return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null;
    }

    public void m_41700_(String key, Tag value) { // addTagElement
        m_41784_().m_128365_(key, value);
    }

    public void addTagElement(String key, Tag value) {
        m_41700_(key, value);
    }

    public void m_41749_(String key) { // removeTagKey
        if (tag == null) return;
        tag.m_128473_(key);
        if (tag.m_128456_()) tag = null;
    }

    // ---- names ----
    /** The display.Name JSON text if set, else the item's name. */
    public Component m_41786_() { // getHoverName
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", Tag.TAG_STRING)) {
            try {
                // Only the JSON's text and extra parts are kept here, flattened to plain text, so
                // a name built from a translate key or carrying styles loses them. A malformed
                // name also falls back to the item's name without being removed, whereas Minecraft
                // drops the Name key from display when it cannot parse it.
                return Component.m_237113_(plainText(JsonParser.parseString(display.m_128461_("Name"))));
            } catch (RuntimeException ignored) {
                // malformed name: fall back to the item's name
            }
        }
        return m_41720_().getDescription();
    }

    /** The hover name in square brackets, as shown in chat. */
    public Component m_41611_() { // getDisplayName
        // In this stub this is plain bracketed text only; Minecraft's display name also carries
        // the item's rarity colour and a hover event that shows the item.
        return Component.m_237113_("[" + m_41786_().getString() + "]");
    }

    private static String plainText(JsonElement json) {
        if (json.isJsonPrimitive()) return json.getAsString();
        StringBuilder sb = new StringBuilder();
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> sb.append(plainText(e)));
        } else if (json.isJsonObject()) {
            if (json.getAsJsonObject().has("text")) sb.append(json.getAsJsonObject().get("text").getAsString());
            if (json.getAsJsonObject().has("extra")) sb.append(plainText(json.getAsJsonObject().get("extra")));
        }
        return sb.toString();
    }

    // ---- NBT form {id, Count, tag} ----
    public CompoundTag m_41739_(CompoundTag out) { // save
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) { // of
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null || in.m_128451_("Count") <= 0) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128425_("tag", Tag.TAG_COMPOUND)) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
