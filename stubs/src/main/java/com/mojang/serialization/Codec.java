// Stand-in for DataFixerUpper's Codec (com.mojang.serialization), written for this project: not DataFixerUpper's code.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Supplier;

/** Only JSON decoding, which the recipe manager uses for serializers that have no fromJson. */
public interface Codec<A> {
    A decodeJson(JsonElement json);

    static <A> Codec<A> unit(Supplier<A> value) { return json -> value.get(); }
}
