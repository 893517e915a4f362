/*
 * Adapts a deferred source to EmissionSource: each deliverTo wraps the receiver in a new
 * ReceiverBridge and enqueues it on the delegate.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Single;

public final class CallbackAdapter4 extends EmissionSource {
    public final DeferredSource delegate;

    public CallbackAdapter4(DeferredSource source) {
        this.delegate = source;
    }

    @Override
    public final void deliverTo(ValueReceiver receiver) {
        ReceiverBridge bridge = new ReceiverBridge(receiver);
        ((Single) this.delegate).enqueue(bridge);
    }
}
