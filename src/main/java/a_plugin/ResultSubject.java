/*
 * Caches the outcome of one source. The first subscriber triggers a single subscription to the
 * source, and later subscribers join a lock-free observer array. When the source succeeds or
 * fails, the result is stored and pushed to every observer not yet disposed. Subscribers that
 * arrive afterwards get the stored value or error at once. Every change copies the array and swaps
 * it in with compareAndSet, and the TERMINATED array marks that the result has arrived.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultSubject extends Single implements SingleObserver {
    /**
     * EMPTY and TERMINATED are both zero-length but distinct instances compared by identity. One
     * means no observers, the other means the result is in.
     */
    public static final IteratorSubscription[] EMPTY = new IteratorSubscription[0];
    public static final IteratorSubscription[] TERMINATED = new IteratorSubscription[0];
    /**
     * value and error are written before observers is swapped to TERMINATED, so a subscriber that
     * sees TERMINATED also sees the final value or error.
     */
    public Throwable error;
    public final ResultSource source;
    public Object value;
    public final AtomicReference observers = new AtomicReference(EMPTY);
    /**
     * Counts subscribers; only the increment from 0 subscribes upstream, so the source is
     * subscribed at most once.
     */
    public final AtomicInteger wip = new AtomicInteger();

    public ResultSubject(ResultSource singleSource) {
        this.source = singleSource;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        IteratorSubscription iteratorSubscription = new IteratorSubscription(singleObserver, this);
        // onSubscribe runs before joining so the observer can dispose early, which is checked
        // right after the add.
        singleObserver.onSubscribe(iteratorSubscription);
        while (true) {
            IteratorSubscription[] iteratorSubscriptionArr = (IteratorSubscription[]) this.observers.get();
            if (iteratorSubscriptionArr != TERMINATED) {
                int length = iteratorSubscriptionArr.length;
                // Copy-on-write: 2 observers become a new array of 3, so loops over an old array
                // are never disturbed.
                IteratorSubscription[] iteratorSubscriptionArr2 = new IteratorSubscription[length + 1];
                System.arraycopy(iteratorSubscriptionArr, 0, iteratorSubscriptionArr2, 0, length);
                iteratorSubscriptionArr2[length] = iteratorSubscription;
                while (true) {
                    if (this.observers.compareAndSet(iteratorSubscriptionArr, iteratorSubscriptionArr2)) {
                        // Disposed while being added, so it is taken out again; it still counts
                        // toward wip.
                        if (iteratorSubscription.get()) {
                            remove(iteratorSubscription);
                        }
                        // only the first subscriber subscribes to the source
                        if (this.wip.getAndIncrement() == 0) {
                            ((Single) this.source).subscribe(this);
                        }
                        return;
                    } else if (this.observers.get() != iteratorSubscriptionArr) {
                        break;
                    }
                }
            } else {
                // The array is TERMINATED, so the stored result is delivered directly.
                Throwable th = this.error;
                if (th != null) {
                    singleObserver.onError(th);
                    return;
                } else {
                    singleObserver.onSuccess(this.value);
                    return;
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.error = th;
        // getAndSet hands the current observers to exactly one terminal call and sends later
        // subscribers down the cached path; disposed observers are skipped.
        for (IteratorSubscription iteratorSubscription : (IteratorSubscription[]) this.observers.getAndSet(TERMINATED)) {
            if (!iteratorSubscription.get()) {
                iteratorSubscription.observer.onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        this.value = obj;
        for (IteratorSubscription iteratorSubscription : (IteratorSubscription[]) this.observers.getAndSet(TERMINATED)) {
            if (!iteratorSubscription.get()) {
                iteratorSubscription.observer.onSuccess(obj);
            }
        }
    }

    /**
     * Removes one subscription by identity, using the same copy-and-swap retry. It does nothing
     * when the subscription is absent or the array is empty, and an empty array includes
     * TERMINATED.
     */
    public final void remove(IteratorSubscription subscription) {
        IteratorSubscription[] iteratorSubscriptionArr;
        while (true) {
            IteratorSubscription[] iteratorSubscriptionArr2 = (IteratorSubscription[]) this.observers.get();
            int length = iteratorSubscriptionArr2.length;
            if (length != 0) {
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (iteratorSubscriptionArr2[i] == subscription) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i < 0) {
                    return;
                }
                if (length == 1) {
                    iteratorSubscriptionArr = EMPTY;
                } else {
                    IteratorSubscription[] iteratorSubscriptionArr3 = new IteratorSubscription[length - 1];
                    System.arraycopy(iteratorSubscriptionArr2, 0, iteratorSubscriptionArr3, 0, i);
                    // For example, removing index 1 of 4 keeps element 0 and shifts elements 2 and
                    // 3 into slots 1 and 2.
                    System.arraycopy(iteratorSubscriptionArr2, i + 1, iteratorSubscriptionArr3, i, (length - i) - 1);
                    iteratorSubscriptionArr = iteratorSubscriptionArr3;
                }
                do {
                    if (this.observers.compareAndSet(iteratorSubscriptionArr2, iteratorSubscriptionArr)) {
                        return;
                    }
                } while (this.observers.get() == iteratorSubscriptionArr2);
            } else {
                return;
            }
        }
    }
}
