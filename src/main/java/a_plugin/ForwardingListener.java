/*
 * A Maybe that, on each event, schedules on the target an ObserverTask tagged 1 pairing the source
 * with the completion observer; the target must be a ResultWrapper.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Maybe;

public final class ForwardingListener extends Maybe
{
    public final EventSource source;

    public final ObservableTarget target;

    public ForwardingListener(ObservableTarget target, EventSource source)
    {
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onEvent(CompletionObserver observer)
    {
        ((ResultWrapper) target).schedule(new ObserverTask(1,source, observer));
    }
}
