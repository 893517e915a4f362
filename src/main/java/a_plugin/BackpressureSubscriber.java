/*
 * Forwards each value downstream only while requested demand is left, and subtracts one from that
 * demand per delivered value. When demand is zero, the strategy decides between dropping the value
 * and signalling a missing-backpressure error. A disposed emitter ignores values, and a null value
 * is turned into an error instead of being forwarded.
 */
package a_plugin;

public final class BackpressureSubscriber extends CreateEmitterBase {
    public final int strategy;

    public BackpressureSubscriber(Downstream downstream, int strategy) {
        super(downstream, 0);
        this.strategy = strategy;
    }

    private final void noop() {
    }

    @Override
    public final void onNext(Object object) {
        if (((DisposableSlot) this.resource).isDisposed()) {
            return;
        }
        if (object == null) {
            signalError(ErrorHelpers.nullValueError("onNext called with a null value."));
            return;
        }
        // get() holds the outstanding request count, which must be above zero for delivery.
        if (get() != 0) {
            this.downstream.onNext(object);
            RequestMath.subtractProduced(this, 1L);
            return;
        }
        // No outstanding requests: strategy 0 drops the value, any other strategy reports an error.
        switch (this.strategy) {
            case 0:
                break;
            default:
                signalError(new MissingBackpressureError("create: Could not emit value due to lack of requests"));
                break;
        }
    }
}
