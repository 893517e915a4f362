/*
 * Streams the elements of an Iterator to a subscriber, either pulled one at a time through poll
 * and isEmpty, or pushed by request within the demand asked for. request records demand through
 * ComposeCheck.add on this object; the push loops then read and reduce that count with get() and
 * addAndGet(), so requests made during emission are taken in. The volatile cancelled flag is
 * checked between every step, so cancel stops emission and suppresses any later onComplete.
 */
package a_plugin;

import java.util.Iterator;
import java.util.Objects;

public final class IteratorSubscription extends QueueSubscriptionBase {
    public final FlowSubscriber downstream;
    /**
     * Set to null by clear, and by isEmpty once the iterator is found exhausted after the first
     * poll.
     */
    public Iterator iterator;
    /**
     * With 0, items go through DownstreamSubscriber.tryOnNext and only accepted items count
     * against demand; any other value uses plain onNext on the FlowSubscriber.
     */
    public final int mode;
    /**
     * Stays false until the first poll. While it is false, poll and isEmpty skip hasNext, because
     * the first element is taken without asking.
     */
    public boolean started;
    /**
     * Volatile, so a cancel from another thread is seen by the emission loop at its next check.
     */
    public volatile boolean cancelled;

    public IteratorSubscription(FlowSubscriber actual, Iterator iterator, int mode) {
        this.mode = mode;
        this.iterator = iterator;
        this.downstream = actual;
    }

    /**
     * Always answers 1, whatever mode is requested.
     */
    @Override
    public final int requestFusion(int requestedMode) {
        return 1;
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void clear() {
        this.iterator = null;
    }

    /**
     * Before the first poll, reports non-empty without calling hasNext. After that, an exhausted
     * iterator is dropped, so later calls return true at once.
     */
    @Override
    public final boolean isEmpty() {
        Iterator it = this.iterator;
        if (it != null) {
            if (!this.started || it.hasNext()) {
                return false;
            }
            this.iterator = null;
        }
        return true;
    }

    /**
     * Returns null once the iterator has been cleared or is exhausted. A null element from next()
     * throws NullPointerException instead of being taken for the end.
     */
    @Override
    public final Object poll() {
        Iterator it = this.iterator;
        if (it != null) {
            if (!this.started) {
                this.started = true;
            } else if (!it.hasNext()) {
                return null;
            }
            Object o = this.iterator.next();
            Objects.requireNonNull(o, "Iterator.next() returned a null value");
            return o;
        }
        return null;
    }

    /**
     * Each loop calls next() once before any hasNext(), so the code relies on the iterator holding
     * at least one element when this subscription is created.
     */
    @Override
    public final void request(long amount) {
        // Amounts rejected by SubscriptionHelper.validate are ignored. When ComposeCheck.add
        // returns anything other than 0, this call emits nothing and leaves its demand in the
        // count that the bounded loop rereads with get().
        if (SubscriptionHelper.validate(amount) && ComposeCheck.add(this, amount) == 0L) {
            // Long.MAX_VALUE is treated as unbounded demand, so these loops emit until the
            // iterator ends, without counting items.
            if (amount == Long.MAX_VALUE) {
                unbounded:
                switch (mode) {
                    // mode 0 emits through a conditional subscriber
                    case 0: {
                        Iterator it = this.iterator;
                        DownstreamSubscriber p5 = (DownstreamSubscriber) this.downstream;
                        boolean hasNext;
                        // Each pass checks cancelled before next(), after next() and after
                        // delivery, so a cancel made inside onNext stops the loop before hasNext()
                        // is called again.
                        do {
                            if (this.cancelled) {
                                break unbounded;
                            }
                            Object p3;
                            try {
                                p3 = it.next();
                            } catch (Throwable th) {
                                // An error from next() or hasNext() passes through
                                // Exceptions.throwIfFatal, then ends the stream with onError, and
                                // no onComplete follows.
                                Exceptions.throwIfFatal(th);
                                p5.onError(th);
                                break unbounded;
                            }
                            if (this.cancelled) {
                                break unbounded;
                            }
                            // A null element is reported as a NullPointerException through onError
                            // rather than passed downstream.
                            if (p3 == null) {
                                p5.onError(new NullPointerException("Iterator.next() returned a null value"));
                                break unbounded;
                            }
                            // With unbounded demand, whether tryOnNext accepted the item does not
                            // matter, so its result is ignored.
                            p5.tryOnNext(p3);
                            if (this.cancelled) {
                                break unbounded;
                            }
                            try {
                                hasNext = it.hasNext();
                            } catch (Throwable th2) {
                                Exceptions.throwIfFatal(th2);
                                p5.onError(th2);
                                break unbounded;
                            }
                        } while (hasNext);
                        // onComplete is skipped if cancel arrived during the last delivery or
                        // hasNext call.
                        if (!this.cancelled) {
                            p5.onComplete();
                        }
                        break;
                    }
                    // Same sequence as mode 0, but delivered with onNext to the FlowSubscriber.
                    default: {
                        Iterator it = this.iterator;
                        FlowSubscriber p5 = this.downstream;
                        boolean hasNext;
                        do {
                            if (this.cancelled) {
                                break unbounded;
                            }
                            Object p3;
                            try {
                                p3 = it.next();
                            } catch (Throwable th) {
                                Exceptions.throwIfFatal(th);
                                p5.onError(th);
                                break unbounded;
                            }
                            if (this.cancelled) {
                                break unbounded;
                            }
                            if (p3 == null) {
                                p5.onError(new NullPointerException("Iterator.next() returned a null value"));
                                break unbounded;
                            }
                            p5.onNext(p3);
                            if (this.cancelled) {
                                break unbounded;
                            }
                            try {
                                hasNext = it.hasNext();
                            } catch (Throwable th2) {
                                Exceptions.throwIfFatal(th2);
                                p5.onError(th2);
                                break unbounded;
                            }
                        } while (hasNext);
                        if (!this.cancelled) {
                            p5.onComplete();
                        }
                        break;
                    }
                }
                return;
            }
            // emits up to the requested amount, then picks up any further requests
            bounded:
            switch (mode) {
                case 0: {
                    Iterator i = this.iterator;
                    DownstreamSubscriber p = (DownstreamSubscriber) this.downstream;
                    while (true) {
                        // r counts the items that used up demand in the current round; amount is
                        // the demand that round may spend.
                        long r = 0L;
                        while (true) {
                            if (r != amount) {
                                if (this.cancelled) {
                                    break bounded;
                                }
                                Object e2;
                                try {
                                    e2 = i.next();
                                } catch (Throwable th) {
                                    Exceptions.throwIfFatal(th);
                                    p.onError(th);
                                    break bounded;
                                }
                                if (this.cancelled) {
                                    break bounded;
                                }
                                if (e2 == null) {
                                    p.onError(new NullPointerException("Iterator.next() returned a null value"));
                                    break bounded;
                                }
                                // A false result means the item was dropped, so it does not use up
                                // demand.
                                boolean e5 = p.tryOnNext(e2);
                                if (this.cancelled) {
                                    break bounded;
                                }
                                boolean hasNext;
                                try {
                                    hasNext = i.hasNext();
                                } catch (Throwable th2) {
                                    Exceptions.throwIfFatal(th2);
                                    p.onError(th2);
                                    break bounded;
                                }
                                // Completion is signalled as soon as hasNext() is false, even if
                                // demand remains.
                                if (!hasNext) {
                                    if (!this.cancelled) {
                                        p.onComplete();
                                    }
                                    break bounded;
                                }
                                // Example: with amount 3 and the second item rejected, four items
                                // are pulled before r reaches 3.
                                if (e5) {
                                    r += 1L;
                                }
                            } else {
                                // The demand is spent, so the count is reread, because it may have
                                // grown from requests made during emission.
                                amount = get();
                                // If get() exceeds r, the inner loop continues with the larger
                                // amount and r kept. Example: request(2) followed by request(3)
                                // during emission makes get() return 5, so emission goes on until
                                // r is 5.
                                if (r == amount) {
                                    // Otherwise the emitted count is subtracted. A non-zero
                                    // result, from a request landing between get() and addAndGet,
                                    // starts a new round with r reset to 0, while 0 ends emission.
                                    amount = addAndGet(-r);
                                    if (amount == 0L) {
                                        break bounded;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                default: {
                    Iterator i = this.iterator;
                    FlowSubscriber p = this.downstream;
                    while (true) {
                        long r = 0L;
                        while (true) {
                            if (r != amount) {
                                if (this.cancelled) {
                                    break bounded;
                                }
                                Object e2;
                                try {
                                    e2 = i.next();
                                } catch (Throwable th) {
                                    Exceptions.throwIfFatal(th);
                                    p.onError(th);
                                    break bounded;
                                }
                                if (this.cancelled) {
                                    break bounded;
                                }
                                if (e2 == null) {
                                    p.onError(new NullPointerException("Iterator.next() returned a null value"));
                                    break bounded;
                                }
                                p.onNext(e2);
                                if (this.cancelled) {
                                    break bounded;
                                }
                                boolean hasNext;
                                try {
                                    hasNext = i.hasNext();
                                } catch (Throwable th2) {
                                    Exceptions.throwIfFatal(th2);
                                    p.onError(th2);
                                    break bounded;
                                }
                                if (!hasNext) {
                                    if (!this.cancelled) {
                                        p.onComplete();
                                    }
                                    break bounded;
                                }
                                // Plain onNext has no rejection, so every delivered item counts
                                // against demand.
                                r += 1L;
                            } else {
                                amount = get();
                                if (r == amount) {
                                    amount = addAndGet(-r);
                                    if (amount == 0L) {
                                        break bounded;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
