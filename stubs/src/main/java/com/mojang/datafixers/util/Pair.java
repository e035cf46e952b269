// Stand-in for DataFixerUpper's Pair (com.mojang.datafixers.util), written for this project: not DataFixerUpper's code.
package com.mojang.datafixers.util;

import java.util.Objects;

/** Two values, equal when both are equal. */
public final class Pair<F, S> {
    private final F first;
    private final S second;

    private Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }

    @Override public boolean equals(Object o) {
        return o instanceof Pair<?, ?> p && Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }
    @Override public int hashCode() { return Objects.hash(first, second); }
    @Override public String toString() { return "(" + first + ", " + second + ")"; }
}
