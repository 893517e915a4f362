/*
 * On each event, schedules on the target a SingleObserverTask tagged 1 that pairs the source with
 * the incoming observer; the target must be a ResultWrapper.
 */
package a_plugin;

public final class EventForwarder extends ResultWrapper
{

    public final EventSource source;

    public final ObservableTarget target;

    public EventForwarder(ObservableTarget target, EventSource source)
    {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onEvent(ValueObserver observer)
    {
        ((ResultWrapper) target).schedule(new SingleObserverTask(1,source, observer));
    }
}
