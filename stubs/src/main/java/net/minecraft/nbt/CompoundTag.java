// Stand-in for Minecraft's CompoundTag (net.minecraft.nbt), written for this project: not Minecraft's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keeps keys in insertion order; Minecraft's compound is backed by a hash map, so its key
     * order is unspecified.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override public byte getId() { return TAG_COMPOUND; }

    public Set<String> m_128431_() { return tags.keySet(); }

    public boolean m_128456_() { return tags.isEmpty(); }

    public Tag m_128365_(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }
    public Tag put(String key, Tag value) { return m_128365_(key, value); }

    public void m_128405_(String key, int value) { tags.put(key, IntTag.valueOf(value)); }
    public void putInt(String key, int value) { m_128405_(key, value); }

    public void m_128350_(String key, float value) { tags.put(key, FloatTag.valueOf(value)); }

    public void m_128359_(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    public void putString(String key, String value) { m_128359_(key, value); }

    public void m_128379_(String key, boolean value) { tags.put(key, ByteTag.valueOf(value)); }

    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? 0 : t.getId();
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** Type 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        int actual = getTagType(key);
        if (actual == type) return true;
        return type == 99 && tags.get(key) instanceof NumericTag;
    }

    public int m_128451_(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsInt() : 0; }
    public int getInt(String key) { return m_128451_(key); }

    public float m_128457_(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsFloat() : 0f; }

    public boolean m_128471_(String key) { return tags.get(key) instanceof NumericTag n && n.getAsByte() != 0; }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public String getString(String key) { return m_128461_(key); }

    /** The stored compound itself, or a new one that is not attached to this tag. */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(String key) { return m_128469_(key); }

    /** The stored list itself when its elements have the given type (or it is empty), else a new detached list. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)) return l;
        return new ListTag();
    }
    public ListTag getList(String key, int elementType) { return m_128437_(key, elementType); }

    public void m_128473_(String key) { tags.remove(key); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        // Writes keys unquoted in stored order; Minecraft's text form sorts the keys and quotes
        // those needing it.
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
