/*
 * Adapts an EmitterSource to the subscription contract: each subscriber gets its own SafeEmitter
 * through onSubscribe before the source runs, and a Throwable thrown by the source becomes an
 * error signal.
 */
package a_plugin;

public final class SourceSubscriber extends BaseSource {
    public final EmitterSource source;

    public SourceSubscriber(EmitterSource source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(DownstreamObserver observer) {
        SafeEmitter emitter = new SafeEmitter(observer);
        // Handing the emitter over first lets the observer dispose before anything is emitted.
        observer.onSubscribe(emitter);
        try {
            this.source.subscribe(emitter);
        } catch (Throwable th) {
            MaterialThemeHolder.throwIfFatal(th);
            // After throwIfFatal, a disposed emitter has no downstream to tell, so the error goes
            // to MiscUtils.reportError; otherwise onError runs and the finally disposes the
            // emitter even if onError throws.
            if (!emitter.isDisposed()) {
                try {
                    emitter.downstream.onError(th);
                } finally {
                    DisposableHelper.dispose2(emitter);
                }
            } else {
                MiscUtils.reportError(th);
            }
        }
    }
}
