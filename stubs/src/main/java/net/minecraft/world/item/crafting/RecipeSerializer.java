// Stand-in for Minecraft's RecipeSerializer (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads a recipe from JSON (the 1.20.1 fromJson, or else the 1.20.2+ codec) and writes/reads it on
 * the network (either the 1.20.1 or the 1.20.2+ fromNetwork form may be the one overridden; call
 * the two-argument one).
 */
public interface RecipeSerializer<T extends Recipe<?>> {
    default Codec<T> m_292673_() { // codec
        return null;
    }

    /** By default decodes the JSON with the serializer's codec. */
    default T m_6729_(ResourceLocation id, JsonObject json) { // fromJson
        Codec<T> codec = m_292673_();
        if (codec == null) throw new UnsupportedOperationException("serializer has neither fromJson nor codec: " + this);
        return codec.decodeJson(json);
    }

    default T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { // fromNetwork (1.20.1)
        return m_8005_(buffer);
    }

    default T m_8005_(FriendlyByteBuf buffer) { // fromNetwork (1.20.2+)
        throw new UnsupportedOperationException("serializer reads from the network with an id: " + this);
    }

    void m_6178_(FriendlyByteBuf buffer, T recipe); // toNetwork
}
