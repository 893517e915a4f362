/*
 * Declares binding a dispatcher to a receiver group and dispatching typed events with data to
 * targets.
 */
package a_plugin;

import java.util.ArrayList;

public interface EventHandler2 {
    void bind(ValueCallback2 eventDispatcher, Object receiverGroup);

    void dispatch(EventTarget scheduler, int eventType, ArrayList eventData, EventTarget defaultHandler);
}
