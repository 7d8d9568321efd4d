package functions;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument factory. It is also a Kotlin Function0, so an instance can be handed to lazy(...)
 * directly; invoke() returns whatever get() builds.
 */
public interface ValueSupplier<T> extends Function0<T> {
    Object get();

    @Override
    @SuppressWarnings("unchecked")
    default T invoke() {
        // Unchecked cast: a get() result of another type fails only where the caller uses it as T.
        return (T) get();
    }
}
