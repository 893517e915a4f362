/*
 * Lets one LifecycleObserver class play four roles chosen by kind. It holds two untyped objects
 * that onStateChanged casts back to the types that kind expects. The secondary constructors set
 * kind 3, registry dispatch, and kind 0, view attaching. Kinds 1 and 2 use the primary
 * constructor. A kind paired with the wrong objects throws ClassCastException when an event
 * arrives.
 */
package a_plugin

import android.os.Handler
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle

class LifecycleObserverAdapter(
    // Selects which behaviour onStateChanged runs for the two held objects.
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?
) : LifecycleObserver {

    /**
     * The observer becomes primary and is the target of every dispatched callback; its registry
     * info, looked up by runtime class, becomes secondary.
     */
    constructor(observer: ObserverSource) :
        this(3, observer, CallbackRegistryCache.instance.getInfo(observer.javaClass))

    constructor(attachWatcher: ViewAttachWatcher, attachedView: AttachedView) :
        this(0, attachedView, attachWatcher)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // While the manager's state is saved, the observer stays registered and retries on
            // later events. Otherwise it removes itself and attaches the view only if the view is
            // already in a window.
            0 -> {
                val attachedView = primary as AttachedView
                val attachWatcher = secondary as ViewAttachWatcher
                if (!attachWatcher.manager.isStateSaved()) {
                    source.lifecycle.removeObserver(this)
                    if ((attachedView.view as FrameLayout).isAttachedToWindow) {
                        attachWatcher.attach(attachedView)
                    }
                }
            }
            // On destroy, the scheduled runnable is cancelled before the observer unregisters.
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (primary as Handler).removeCallbacks(secondary as ScheduledRunnable)
                    source.lifecycle.removeObserver(this)
                }
            }
            // Unregisters before running the callback, so the callback runs once.
            2 -> {
                if (event == Lifecycle.Event.ON_START) {
                    (primary as PresenterOwner).removeObserver(this)
                    (secondary as StartCallback).run()
                }
            }
            else -> {
                // Callbacks for the specific event run before the ON_ANY callbacks, with the same
                // target.
                val handlers = (secondary as CallbackRegistry).handlers
                val calls = handlers[event] as List<*>?
                val target = primary
                CallbackRegistry.invokeCallbacks(calls, source, event, target)
                CallbackRegistry.invokeCallbacks(handlers[Lifecycle.Event.ON_ANY] as List<*>?, source, event, target)
            }
        }
    }
}
