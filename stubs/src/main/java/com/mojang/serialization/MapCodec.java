// Stand-in for DataFixerUpper's MapCodec (com.mojang.serialization), written for this project: not DataFixerUpper's code.
package com.mojang.serialization;

import java.util.function.Supplier;

/** Blocks hand one out as their codec; the stand-in only keeps how to make the value. */
public interface MapCodec<A> {
    A make();

    static <A> MapCodec<A> unit(Supplier<A> value) { return value::get; }
}
