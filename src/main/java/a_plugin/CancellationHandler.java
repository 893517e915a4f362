/*
 * Completion node that passes the completion throwable to the stored handler and reports false
 * from getOnCancelling.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancellationHandler extends CompletionNode {
    public final Function1 handler;

    public CancellationHandler(Function1<? super Throwable, Unit> function1) {
        this.handler = function1;
    }

    @Override
    public final boolean getOnCancelling() {
        return false;
    }

    @Override
    public final void onCompletion(Throwable th) {
        // The handler's return value is discarded.
        this.handler.invoke(th);
    }
}
