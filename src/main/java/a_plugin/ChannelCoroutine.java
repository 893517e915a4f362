/*
 * Producer coroutine that closes its channel when it finishes: with no cause on normal completion,
 * or with the failure cause on cancellation.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ChannelCoroutine extends ChannelProducer implements ProducerScope {
    public ChannelCoroutine(CoroutineContext coroutineContext, ViewModelHolder viewModelHolder) {
        super(coroutineContext, viewModelHolder, true, true);
    }

    @Override // a_plugin.ChannelProducer
    public final void onCancelled(Throwable th, boolean handled) {
        // If close reports false and the exception was not handled elsewhere, it goes to the
        // parent context's coroutine exception handler so it is not dropped.
        if (!this.channel.close(th) && !handled) {
            CoroutineExceptionHandling.handleCoroutineException(th, this.parentContext);
        }
    }

    @Override // a_plugin.ChannelProducer
    public final void onCompleted(Object obj) {
        Unit unit = (Unit) obj;
        this.channel.close(null);
    }
}
