/*
 * Inner subscriber that reports its source's events back to a parent. It extends AtomicReference
 * to hold its own subscription handle. Variant 0 forwards errors to a ConcatMapSubscriber parent,
 * and any other variant forwards them to a SwitchMapSubscriber parent. Every path ends by changing
 * the parent's state and letting the parent's drain or error handling continue.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber extends AtomicReference implements zo1, mvb {
    public final int variant;
    public final ParentSubscriber parent;

    public InnerSubscriber(ParentSubscriber parent, int variant) {
        this.variant = variant;
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        // This path always casts the parent to ConcatMapSubscriber, whatever the variant.
        ConcatMapSubscriber concatMapSubscriber = (ConcatMapSubscriber) this.parent;
        // The parent's done flag is reset before drain is called, so the parent can move on.
        concatMapSubscriber.done = false;
        concatMapSubscriber.drain();
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.variant) {
            case 0:
                ConcatMapSubscriber concatMapSubscriber = (ConcatMapSubscriber) this.parent;
                // tryAdd returning false means the error was not recorded, so it is dropped
                // without further action.
                if (concatMapSubscriber.errors.tryAdd(th)) {
                    // In modes other than IMMEDIATE, the error is only recorded and the parent
                    // keeps draining. In IMMEDIATE mode, upstream is cancelled and the collected
                    // errors are sent to downstream at once.
                    if (concatMapSubscriber.mode != FlushMode.IMMEDIATE) {
                        concatMapSubscriber.done = false;
                        concatMapSubscriber.drain();
                        return;
                    }
                    concatMapSubscriber.upstream.cancel();
                    concatMapSubscriber.errors.terminate(concatMapSubscriber.downstream);
                    // A previous count of 0 means no drain loop is running, so this thread clears
                    // the queue itself. Otherwise, the running loop sees the increment.
                    if (concatMapSubscriber.getAndIncrement() == 0) {
                        concatMapSubscriber.queue.clear();
                        return;
                    }
                    return;
                }
                return;
            default:
                SwitchMapSubscriber switchMapSubscriber = (SwitchMapSubscriber) this.parent;
                if (switchMapSubscriber.errors.tryAdd(th)) {
                    // END mode leaves upstream running so the error can be reported later; every
                    // other mode cancels upstream first.
                    if (switchMapSubscriber.mode != FlushMode.END) {
                        switchMapSubscriber.upstream.cancel();
                    }
                    switchMapSubscriber.state = 0;
                    switchMapSubscriber.drain();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSubscribe(ko3 disposable) {
        switch (this.variant) {
            case 0:
                // Both variants store the handle in this AtomicReference through setOnce.
                DisposableSlots.setOnce(this, disposable);
                return;
            default:
                DisposableSlots.setOnce(this, disposable);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The value is stored in current and state is set to 2 before drain, so drain sees the
        // value together with the new state.
        SwitchMapSubscriber switchMapSubscriber = (SwitchMapSubscriber) this.parent;
        switchMapSubscriber.current = obj;
        switchMapSubscriber.state = 2;
        switchMapSubscriber.drain();
    }
}
