/*
 * Coroutine exception handler registered under ExceptionKeys.KEY that receives exceptions and
 * discards them.
 */
package a_plugin;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class NoOpExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    private volatile Object _preHandler;

    public NoOpExceptionHandler() {
        // The key passed to the superclass is the one under which this element is found in a
        // CoroutineContext.
        super(ExceptionKeys.KEY);
        // _preHandler starts out pointing at the handler itself. It is volatile, so this value is
        // visible to other threads once construction completes.
        this._preHandler = this;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }
}
