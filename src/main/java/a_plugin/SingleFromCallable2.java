/*
 * A Flowable source of one fixed value. call() returns the value directly, and each subscriber
 * receives a ScalarSubscription that wraps the subscriber and the value.
 */
package a_plugin;

import java.util.concurrent.Callable;

public final class SingleFromCallable2 extends FlowableSource implements Callable {
    public final Object value;

    public SingleFromCallable2(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final void subscribeActual(Subscriber observer) {
        observer.onSubscribe(new ScalarSubscription(observer, this.value));
    }
}
