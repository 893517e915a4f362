/*
 * Holds one BackHandlerBinder, fixed at construction, and adds no behaviour of its own.
 */
package a_plugin;

public final class RouteHandler {
    public final BackHandlerBinder delegate;

    public RouteHandler(BackHandlerBinder backHandlerBinder) {
        this.delegate = backHandlerBinder;
    }

}
