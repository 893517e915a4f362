/*
 * Ties a coroutine job to a lifecycle. Once register adds this observer to the owner, the owner's
 * destroy callback cancels the job, passing no cause.
 */
package a_plugin;

public final class CancelOnDestroyObserver implements LifecycleObserver {
    public final PresenterOwner lifecycle;
    public final CoroutineJob job;

    public CancelOnDestroyObserver(PresenterOwner lifecycle, CoroutineJob job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    public final void register() {
        lifecycle.addObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        job.cancel(null);
    }
}
