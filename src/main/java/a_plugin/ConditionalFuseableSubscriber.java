/*
 * Wraps a stream subscriber and runs side-effect callbacks around each signal before or after
 * forwarding it: onNextAction per item, onErrorAction on error, onCompleteAction on completion,
 * and finallyAction once the terminal signal has been delivered. In fused mode poll applies
 * onNextAction and then finallyAction to every item it takes from the queue. A done flag makes
 * signals after termination no-ops, except that a late error goes to ErrorHooks.report.
 */
package a_plugin;

import io.reactivex.rxjava3.functions.Action;

public final class ConditionalFuseableSubscriber extends BaseFuseableSubscriber {

    public final ThrowingConsumer onNextAction;
    public final ThrowingConsumer onErrorAction;
    public final Action onCompleteAction;
    public final Action finallyAction;


    public ConditionalFuseableSubscriber(DownstreamSubscriber subscriber, ThrowingConsumer onNextAction, ThrowingConsumer onErrorAction, Action onCompleteAction, Action finallyAction) {
        super(subscriber);
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.finallyAction = finallyAction;
    }

    @Override
    public final int requestFusion(int i) {
        return fuseTransitively(7);
    }

    @Override
    public final boolean tryOnNext(Object obj) {
        // Returning false after termination tells the conditional upstream that the item was not
        // consumed.
        if (this.done) {
            return false;
        }
        try {
            onNextAction.accept(obj);
        } catch (Throwable th2) {
            // When onNextAction throws, the item is not forwarded and the throwable goes to fail
            // instead.
            fail(th2);
            return false;
        }
        return this.downstream.tryOnNext(obj);
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        try {
            // onCompleteAction runs before done is set, so if it throws the throwable goes to fail
            // and downstream onComplete is never called from here.
            onCompleteAction.run();
        } catch (Throwable th3) {
            fail(th3);
            return;
        }
        this.done = true;
        this.downstream.onComplete();
        try {
            // finallyAction runs only after downstream has completed; its non-fatal errors cannot
            // reach downstream any more, so they are reported through ErrorHooks.report.
            finallyAction.run();
        } catch (Throwable th2) {
            FatalErrors.throwIfFatal(th2);
            ErrorHooks.report(th2);
        }
    }

    @Override
    public final void onError(Throwable th2) {
        ItemSubscriber subscriber = this.downstream;
        if (this.done) {
            ErrorHooks.report(th2);
            return;
        }
        // done is set before onErrorAction runs, so an onError that arrives while the callback is
        // running is reported instead of being delivered a second time.
        this.done = true;
        notify: {
            try {
                onErrorAction.accept(th2);
            } catch (Throwable th3) {
                FatalErrors.throwIfFatal(th3);
                // If the error callback itself fails, downstream receives both throwables
                // combined, the original first.
                subscriber.onError(new CompositeThrowable(th2, th3));
                break notify;
            }
            subscriber.onError(th2);
        }
        try {
            finallyAction.run();
        } catch (Throwable th4) {
            FatalErrors.throwIfFatal(th4);
            ErrorHooks.report(th4);
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        try {
            onNextAction.accept(obj);
        } catch (Throwable th2) {
            fail(th2);
            return;
        }
        this.downstream.onNext(obj);
    }

    @Override
    public final Object poll() {
        try {
            ThrowingConsumer throwingConsumer = this.onErrorAction;
            Action task = this.finallyAction;
            Object objPoll;
            try {
                // A failing queue poll is passed to onErrorAction and then rethrown; if the
                // callback also throws, both are combined into one CompositeThrowable.
                objPoll = queue.poll();
            } catch (Throwable th2) {
                FatalErrors.throwIfFatal(th2);
                try {
                    throwingConsumer.accept(th2);
                } catch (Throwable th3) {
                    FatalErrors.throwIfFatal(th3);
                    throw new CompositeThrowable(th2, th3);
                }
                TerminalError terminal = ErrorConstants.TERMINATED;
                if (th2 instanceof Exception) {
                    throw (Exception) th2;
                }
                throw th2;
            }
            // A null result means the queue had no item, so neither onNextAction nor finallyAction
            // runs.
            if (objPoll != null) {
                try {
                    onNextAction.accept(objPoll);
                } catch (Throwable th2) {
                    try {
                        FatalErrors.throwIfFatal(th2);
                        try {
                            throwingConsumer.accept(th2);
                        } catch (Throwable th3) {
                            FatalErrors.throwIfFatal(th3);
                            throw new CompositeThrowable(th2, th3);
                        }
                        TerminalError terminal = ErrorConstants.TERMINATED;
                        if (th2 instanceof Exception) {
                            throw (Exception) th2;
                        }
                        throw th2;
                    } finally {
                        // finallyAction still runs when onNextAction fails, after the error
                        // callback and before the throwable leaves poll.
                        task.run();
                    }
                }
                // On success finallyAction runs once for each polled item, right after
                // onNextAction.
                task.run();
                return objPoll;
            }
            return objPoll;
        } catch (Throwable th3) {
            // Checked throwables leave through rethrow, since poll declares none.
            throw rethrow(th3);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter lets the compiler treat any throwable as unchecked; the
        // RuntimeException return type only exists so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
