/*
 * Shared, stateless Flowable that produces no items of its own. Each subscriber is handed to
 * EmptySubscriptions.complete, and get returns null.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Flowable;

public final class EmptyPublisher extends Flowable implements SourceSupplier {

    public static final EmptyPublisher INSTANCE = new EmptyPublisher();

    @Override
    public final void subscribeActual(Subscriber s) {
        EmptySubscriptions.complete(s);
    }

    @Override
    public final Object get() {
        return null;
    }
}
