/*
 * Pairs a Throwable with a CoroutineContext. Every context operation is forwarded to the delegate,
 * so element lookups behave as the delegate's do.
 */
package a_plugin;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable error;

    public ExceptionContext(Throwable error, CoroutineContext delegate) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public final Element get(Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // plus and minusKey return the delegate's result, which is a plain context without error
        // attached.
        return this.delegate.plus(context);
    }
}
