/*
 * Subscribes each downstream observer to the upstream source through an ObserverAdapter built with
 * the argument 1.
 */
package a_plugin;

public final class ObservableMapper extends UpstreamObservable {
    public ObservableMapper(ObservableSource source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ((Observable) this.source).subscribe(new ObserverAdapter(observer, 1));
    }
}
