/*
 * Forwards values to a downstream subscriber while its request counter is above zero, and falls
 * back to a fixed strategy when a value arrives with nothing requested.
 */
package a_plugin;

public final class BackpressureEmitter extends BaseEmitter {
    public final int strategy;

    public BackpressureEmitter(FlowSubscriber actual, int strategy) {
        super(actual, 1);
        this.strategy = strategy;
    }

    private final void onOverflow() {
    }

    @Override
    public final void onNext(Object t) {
        // Once the serial holder is disposed, later values are dropped without any error being
        // signalled.
        if (!((SerialDisposable) this.serial).isDisposed()) {
            if (t == null) {
                signalError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else {
                // get() is the outstanding request count, and each delivered value subtracts 1
                // from it, so after a request of 2 the third value reaches the strategy switch.
                if (this.get() != 0L) {
                    this.downstream.onNext(t);
                    UiHelpers.subtractRequested(this, 1L);
                } else {
                    // strategy 0 drops the value silently, any other strategy signals an error
                    switch (this.strategy) {
                        default:
                            signalError(new BackpressureMissingException("create: could not emit value due to lack of requests"));
                            return;
                        case 0:
                    }
                }

            }
        }
    }
}
