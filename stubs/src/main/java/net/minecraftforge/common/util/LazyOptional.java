// Stand-in for Forge's LazyOptional (net.minecraftforge.common.util), written for this project: not Forge's code.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** A value made on first use, or nothing; invalidate() turns it into nothing. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<? extends T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * This stub resolves without a lock, so two threads can each run the supplier. Forge resolves
     * under a lock, so the supplier runs at most once.
     */
    private T getValue() {
        if (supplier == null) return null;
        if (!resolved) {
            value = supplier.get();
            if (value == null) throw new IllegalStateException("Supplier should not return null value");
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = getValue();
        if (v != null) consumer.accept(v);
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(getValue());
    }

    public T orElse(T other) {
        T v = getValue();
        return v != null ? v : other;
    }

    public void invalidate() {
        if (this != EMPTY) {
            supplier = null;
            value = null;
            resolved = false;
        }
    }
}
