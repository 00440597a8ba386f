// Stand-in for Forge's LazyOptional (Forge is not rebuilt): a supplier resolved once, until invalidated.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import javax.annotation.Nullable;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable
    private final NonNullSupplier<T> supplier;
    @Nullable
    private T value;
    private boolean valid = true;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null && valid;
    }

    @Nullable
    private T getValue() {
        if (!isPresent()) return null;
        // Resolved without a lock, so two threads may both run the supplier, and a null result
        // throws NullPointerException; Forge resolves under a lock and throws
        // IllegalStateException.
        if (value == null) value = Objects.requireNonNull(supplier.get(), "Supplier should not return null value");
        return value;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(getValue());
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T val = getValue();
        if (val != null) consumer.accept(val);
    }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

}
