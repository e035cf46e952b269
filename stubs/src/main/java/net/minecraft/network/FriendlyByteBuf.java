// Stand-in for Minecraft's FriendlyByteBuf (net.minecraft.network), written for this project: not Minecraft's code.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import java.nio.charset.StandardCharsets;

/** A netty ByteBuf with the game's extra write/read pairs (strings, positions, resource locations). */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf() { this(Unpooled.buffer()); }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() { return source.readInt(); }

    /**
     * Three full ints here; Minecraft packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeInt(pos.m_123341_());
        source.writeInt(pos.m_123342_());
        source.writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        int x = source.readInt();
        int y = source.readInt();
        int z = source.readInt();
        return new BlockPos(x, y, z);
    }

    /**
     * The length goes out as a plain int, where Minecraft writes a VarInt and caps the length.
     */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int n = source.readInt();
        byte[] bytes = new byte[n];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation rl) { return m_130070_(rl.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
}
