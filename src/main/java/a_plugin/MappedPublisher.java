/*
 * Defers choosing a publisher until subscription. Each subscribe applies the mapper to the stored
 * source and then subscribes the downstream to the result. Results that can hand over a single
 * value directly take a shortcut instead.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;
import java.util.Objects;

public final class MappedPublisher extends Flowable {
    public final Object source;
    public final Function6 mapper;

    public MappedPublisher(Object obj, Function6 function6) {
        this.source = obj;
        this.mapper = function6;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber eventListener) {
        EventListener eventListener2;
        try {
            Object apply = this.mapper.apply(this.source);
            // A null from the mapper throws here and so reaches the subscriber as an error, just
            // like anything the mapper throws itself.
            Objects.requireNonNull(apply, "The mapper returned a null Publisher");
            eventListener2 = (EventListener) apply;
        } catch (Throwable th) {
            // Fatal errors are rethrown. Any other error goes to the subscriber as an error
            // signal, and subscription stops.
            Exceptions.rethrowIfFatal(th);
            SubscriptionHelpers.error(th, eventListener);
            return;
        }
        if (eventListener2 instanceof Supplier2) {
            Object obj = null;
            try {
                obj = ((Supplier2) eventListener2).get();
            } catch (Throwable th2) {
                Exceptions.rethrowIfFatal(th2);
                SubscriptionHelpers.error(th2, eventListener);
                return;
            }
            // A null value from the supplier means empty, so the subscriber only completes.
            if (obj == null) {
                SubscriptionHelpers.complete(eventListener);
                return;
            } else {
                // A present value is delivered through a one-value subscription, without ever
                // subscribing to the inner publisher.
                eventListener.onSubscribe(new SingleValueSubscription(eventListener, obj));
                return;
            }
        }
        eventListener2.onEvent(eventListener);
    }
}
