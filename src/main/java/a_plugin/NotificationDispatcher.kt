package a_plugin

import java.util.HashMap
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * Thread-safe notification dispatcher that holds its observers through weak references,
 * so observers can be garbage collected once their owners release them.
 */
object NotificationDispatcher {

    @JvmField
    val listenersByType: HashMap<String, MutableList<ObserverReference>> =
        HashMap<String, MutableList<ObserverReference>>()

    /**
     * Weak keys drop an entry once its observer is collected. The map holds each observer's
     * current reference so that a new registration can turn off the old one.
     */
    @JvmField
    val observerWrappers =
        WeakHashMap<NotificationObserver, ObserverReference>()

    /**
     * Registers an observer using the notification type as the key.
     * A previous registration of the same observer is deactivated.
     *
     * @param notificationType the key associated with the notification
     * @param observer the notifications observer
     */
    @JvmStatic
    @Synchronized
    fun addObserver(notificationType: String, observer: NotificationObserver) {
        val newRef: ObserverReference = ObserverReference(observer)
        // The old reference is turned off, not removed. Re-registering under type B therefore
        // leaves a dead entry under type A, which is removed on A's next notification.
        val previousRef: ObserverReference? = observerWrappers.put(observer, newRef)

        if (previousRef != null) {
            synchronized(previousRef) {
                previousRef.active = false
                previousRef.clear()
            }
        }

        // Adds the observer to the listener list associated with the given notificationType
        var listeners = listenersByType[notificationType]
        if (listeners == null) {
            listeners = LinkedList<ObserverReference>()
            listenersByType.set(notificationType, listeners)
        }
        // List entries are removed only while notifyObservers runs for that type.
        listeners.add(newRef)
    }

    /**
     * Notifies observers on the given notificationType
     *
     * @param notificationType the key identifying the notification type
     * @param payload data associated with notification
     */
    @JvmStatic
    @Synchronized
    fun notifyObservers(notificationType: String, payload: HashMap<String?, Any?>) {
        val listeners: MutableList<ObserverReference>? = listenersByType.get(notificationType)
        // An unknown type or an empty list does nothing.
        if (listeners == null || listeners.isEmpty()) {
            return
        }

        val it = listeners.iterator()
        while (it.hasNext()) {
            val ref: ObserverReference = it.next()
            // Sync on ref so the active flag is not read while another thread is clearing it
            val alive: Boolean
            synchronized(ref) {
                alive = ref.active && ref.get() != null
            }
            // References that are turned off or collected are removed as they are met.
            if (!alive) {
                // Remove safely
                synchronized(NotificationDispatcher::class.java) {
                    it.remove()
                }
                continue
            }

            // Each observer gets its own copy of the payload
            val payloadCopy = HashMap<String?, Any?>(payload)
            ref.get()?.onNotification(payloadCopy)
        }

        if (listeners.isEmpty()) {
        }
    }

    /**
     * Removes the observer from the list, allowing it to be garbage collected.
     *
     * @param observer the observer implementation
     */
    @JvmStatic
    @Synchronized
    fun removeObserver(observer: NotificationObserver) {
        // This only turns the reference off; its list entry stays until the next notification of
        // that type.
        val ref: ObserverReference? = observerWrappers.remove(observer)
        if (ref != null) {
            synchronized(ref) {
                ref.active = false
                ref.clear()
            }
        }
    }
}
