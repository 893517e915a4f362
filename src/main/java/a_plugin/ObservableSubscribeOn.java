/*
 * Moves the upstream subscription onto the given Scheduler.
 */
package a_plugin;

public final class ObservableSubscribeOn extends UpstreamObservable {
    public final Scheduler scheduler;

    public ObservableSubscribeOn(ObservableSource source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver(observer);
        // onSubscribe runs first, so the downstream holds a disposable before the subscribe task
        // is scheduled; setOnce then attaches the task's handle to it.
        observer.onSubscribe(subscribeOnObserver);
        Disposables.setOnce(subscribeOnObserver, this.scheduler.scheduleDirect(new SubscribeTask(this, subscribeOnObserver, false, 5)));
    }
}
