/*
 * Routes events to listeners held in an in-memory registry indexed by identifier and by six
 * string-keyed lists. dispatch selects listeners by target and hands them to ThreadUtils in an
 * EventNotifier. handleEvent walks listeners by event id on the calling thread, records a
 * LazyStateNode per identifier in the shared StateRegistry and returns a copy of it. unregister
 * undoes the indexing.
 */
package a_plugin

import java.util.HashMap
import java.util.LinkedList

class EventBus2 {
    /**
     * These two maps are kept as inverses of each other; handleEvent uses the reverse map to find
     * under which identifier a listener's state is stored.
     */
    val listenersByIdentifier = HashMap<String, EventListener2>()
    val identifiersByListener = HashMap<EventListener2, String>()

    val listenersByEventId = HashMap<String, MutableList<EventListener2>>()
    val listenersByCategory = HashMap<String, MutableList<EventListener2>>()
    val listenersByGroup = HashMap<String, MutableList<EventListener2>>()
    val listenersByTarget = HashMap<String, MutableList<EventListener2>>()
    val listenersByScope = HashMap<String, MutableList<EventListener2>>()
    val listenersByTag = HashMap<String, MutableList<EventListener2>>()

    val stateStore = StateRegistry()

    @Synchronized
    fun dispatch(event: ChangeEvent) {
        // With a null eventId and name "save", the listeners whose targets include "save" are
        // chosen.
        val key = event.eventId ?: event.name

        val listeners = LinkedList<EventListener2>()
        // A listener registered under both the key and "*" appears twice in this list.
        listenersByTarget[key]?.let {
            listeners.addAll(it)
        }
        // listeners registered under "*" receive every event
        listenersByTarget["*"]?.let { listeners.addAll(it) }

        if (listeners.isNotEmpty()) {
            ThreadUtils.execute(false, TAG, EventNotifier(listeners, event))
        }
    }

    @Synchronized
    fun unregister(identifier: String) {
        // An unknown identifier returns here and leaves every map unchanged.
        val listener = listenersByIdentifier.remove(identifier) ?: return
        identifiersByListener.remove(listener)
        stateStore.states.remove(identifier)

        // Each index is cleaned using the keys the listener reports at this moment, and lists left
        // empty stay in their maps.
        removeListener(listenersByEventId, listener.eventIds(), listener)
        removeListener(listenersByCategory, listener.categories(), listener)
        removeListener(listenersByGroup, listener.groups(), listener)
        removeListener(listenersByTarget, listener.targets(), listener)
        removeListener(listenersByScope, listener.scopes(), listener)
        removeListener(listenersByTag, listener.tags(), listener)
    }

    @Synchronized
    fun handleEvent(event: BaseEvent2): StateRegistry {
        // Other event types notify no listener and only yield a copy of the current states.
        if (event is BaseEvent) {
            val listeners = LinkedList<EventListener2>()
            listenersByEventId[event.eventId()]?.let { listeners.addAll(it) }
            listenersByEventId["*"]?.let { listeners.addAll(it) }

            listeners.forEach {
                val identifier = identifiersByListener[it]
                val parent = identifier?.let { stateStore.findStateRecord(it) }

                val stateNode = LazyStateNode(
                    event = event,
                    parent = parent,
                    listener = it
                )

                // The new node replaces the identifier's earlier entry before resolve runs, so the
                // registry already holds it during resolution.
                if (identifier != null) {
                    synchronized(stateStore) {
                        stateStore.states[identifier] = stateNode
                    }
                }

                stateNode.resolve()
            }
        }

        // The result wraps a copied HashMap, so later replacements in the shared registry do not
        // alter the returned one.
        return synchronized(stateStore) {
            StateRegistry().apply {
                states = HashMap(stateStore.states)
            }
        }
    }

    companion object {
        val TAG = EventBus2::class.java.simpleName

        fun addListener(
            map: MutableMap<String, MutableList<EventListener2>>,
            categories: List<String>,
            listener: EventListener2,
        ) {
            categories.forEach {
                // A key repeated in categories adds the listener once per occurrence.
                val list = map[it] ?: LinkedList()
                map[it] = list

                list.add(listener)
            }
        }

        fun removeListener(
            map: HashMap<String, MutableList<EventListener2>>,
            categories: List<String>,
            listener: EventListener2
        ) {
            categories.forEach { map[it]?.remove(listener) }
        }
    }
}
