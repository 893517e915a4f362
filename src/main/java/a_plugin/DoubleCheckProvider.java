/*
 * Wraps a qw9 so its value is produced on the first get and cached. Both fields are volatile, so
 * the unlocked first read sees a fully stored result.
 */
package a_plugin;

public final class DoubleCheckProvider implements qw9 {
    /**
     * Sentinel for an empty cache, so a null from the delegate can still be cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile qw9 delegate;
    public volatile Object value;

    public static qw9 of(qw9 delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        // An existing wrapper is returned as-is, so wrapping twice adds no second layer.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider();
        provider.value = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // synchronized is re-entrant. If delegate.get called back into this get and
                    // stored a value, a different result from the outer call is rejected.
                    Object currentValue = value;
                    if (currentValue != UNINITIALIZED && currentValue != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively"
                            + " returning different results: " + currentValue
                            + " & " + result
                            + ". This is likely due to a circular dependency."
                        );
                    }
                    value = result;
                    // The delegate is dropped once the value is stored, since it is never called
                    // again.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
