/*
 * Forwards reads and writes of a value to the wrapped wy7 holder while reporting the fixed
 * CoroutineContext given at construction.
 */
package a_plugin;

import kotlin.coroutines.CoroutineContext;

public final class ContextStateDelegate implements ir9, wy7 {
    public final wy7 delegate;
    /**
     * Returned unchanged by getCoroutineContext; nothing here replaces it.
     */
    public final CoroutineContext context;

    public ContextStateDelegate(wy7 delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final void setValue(Object value) {
        this.delegate.setValue(value);
    }
}
