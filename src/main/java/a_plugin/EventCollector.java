/*
 * Collects AppEvents into a BackStack. Some event types are added as they arrive, and other types
 * remove the earlier event each one carries in value or delegate. kind picks the tracked set. A
 * nonzero kind adds TimestampValue and HoverEvent. Kind 0 adds PageRequest, ItemAddedEvent and
 * TimestampValue. Both remove on TaskFinished and TaskFailed, and ignore every other event type.
 * emit always returns Unit without suspending.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventCollector implements FlowCollector {
    public final int kind;
    public final BackStack list;

    public EventCollector(BackStack list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        BackStack list = this.list;
        if (kind != 0) {
            AppEvent event = (AppEvent) value;
            if (event instanceof TimestampValue) {
                list.add(event);
            } else if (event instanceof TaskFinished) {
                list.remove(((TaskFinished) event).value);
            } else if (event instanceof TaskFailed) {
                list.remove(((TaskFailed) event).value);
            } else if (event instanceof HoverEvent) {
                list.add(event);
            } else if (event instanceof HoverEndEvent) {
                list.remove(((HoverEndEvent) event).value);
            } else if (event instanceof DelegatingProvider) {
                // Here the object removed is the provider's delegate field, not a value field as
                // in the other branches.
                list.remove(((DelegatingProvider) event).delegate);
            }

            return Unit.INSTANCE;
        } else {
            AppEvent event = (AppEvent) value;
            if (event instanceof PageRequest) {
                list.add(event);
            } else if (event instanceof PressEndEvent) {
                list.remove(((PressEndEvent) event).value);
            } else if (event instanceof ItemAddedEvent) {
                list.add(event);
            } else if (event instanceof ItemRemovedEvent) {
                list.remove(((ItemRemovedEvent) event).value);
            } else if (event instanceof TimestampValue) {
                // TimestampValue is added in both kinds, but here only after the kind-specific
                // types have been tested.
                list.add(event);
            } else if (event instanceof TaskFinished) {
                list.remove(((TaskFinished) event).value);
            } else if (event instanceof TaskFailed) {
                list.remove(((TaskFailed) event).value);
            }

            return Unit.INSTANCE;
        }
    }
}
