/*
 * Completes a result future from the source future it was waiting on. When run, it copies the
 * source's value into the owner by compare-and-set, then calls the owner's completion.
 */
package a_plugin;

public final class DeferredRunnable implements Runnable {
    public final ResultFuture owner;
    public final SourceFuture state;

    public DeferredRunnable(ResultFuture owner, SourceFuture state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        // Only completes the owner while it is still waiting on this runnable.
        if (this.owner.value == this) {
            SourceFuture oldState = this.state;
            ResultFuture owner = this.owner;
            Object expected = ResultFuture.getFutureValue(oldState);

            // The swap expects this runnable to still be the owner's value, so if another thread
            // has already replaced it, the swap fails and complete is not called a second time.
            if (FutureAtomics.helper.casValue(owner, this, expected)) {
                ResultFuture.complete(this.owner);
            }
        }
    }
}
