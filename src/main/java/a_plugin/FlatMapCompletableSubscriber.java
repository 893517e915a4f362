/*
 * Maps each upstream item to a CompletableSource, subscribes to it through an
 * InnerCompletableObserver, and signals downstream once the upstream and all started inner sources
 * have finished. The inherited AtomicInteger counts active sources: it starts at 1 for the
 * upstream, onNext adds one per inner source, and onComplete or a delayed onError subtracts one.
 * When the count reaches zero, any collected errors are delivered. Errors gather in the
 * AtomicThrowable, and without delayErrors the first one cancels everything at once.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Completable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlatMapCompletableSubscriber extends AtomicInteger implements OutputSink, Disposable {
    public final boolean delayErrors;
    public final CompletableObserver downstream;
    public final AtomicThrowable errors;
    public final Function6 mapper;
    public final int maxConcurrency;
    public volatile boolean disposed;
    public final CompositeDisposable set;

    public Subscription upstream;

    public FlatMapCompletableSubscriber(CompletableObserver observer, Function6 mapper, boolean delayErrors, int maxConcurrency) {
        this.downstream = observer;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.errors = new AtomicThrowable();
        this.set = new CompositeDisposable();
        this.maxConcurrency = maxConcurrency;
        // the upstream itself counts as one active source
        this.lazySet(1);
    }

    @Override
    public boolean isDisposed() {
        return set.disposed;
    }

    @Override
    public void dispose() {
        disposed = true;
        upstream.cancel();
        set.dispose();
        errors.tryTerminateAndReport();
    }

    @Override
    public void onSubscribe(Subscription d) {
        if (SubscriptionHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);

            // With maxConcurrency 2, the upstream is first asked for 2 items; afterwards, each
            // finish that leaves the count above zero requests one more.
            int m = maxConcurrency;
            if (m == Integer.MAX_VALUE) {
                d.request(Long.MAX_VALUE);
            } else {
                d.request(m);
            }
        }
    }

    @Override
    public void onNext(Object t) {
        CompletableSource cs;

        try {
            Object p = mapper.apply(t);
            Objects.requireNonNull(p,
                    "The mapper returned a null CompletableSource");
            cs = (CompletableSource) p;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }
        // Incremented before subscribing, so an inner source that completes synchronously cannot
        // drop the count to zero early.
        getAndIncrement();
        InnerCompletableObserver inner = new InnerCompletableObserver(this, 1);
        if (!disposed && set.add(inner)) {
            ((Completable) cs).subscribe(inner);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (errors.tryAddThrowable(t)) {
            if (delayErrors) {
                if (decrementAndGet() == 0) {
                    errors.tryTerminateConsumer(downstream);
                } else {
                    if (maxConcurrency != Integer.MAX_VALUE) {
                        upstream.request(1);
                    }
                }
            } else {
                disposed = true;
                upstream.cancel();
                set.dispose();

                errors.tryTerminateConsumer(downstream);
            }
        }
    }

    @Override
    public void onComplete() {
        if (decrementAndGet() == 0) {

            errors.tryTerminateConsumer(downstream);

        } else {
            if (maxConcurrency != Integer.MAX_VALUE) {
                upstream.request(1);
            }
        }
    }
}
