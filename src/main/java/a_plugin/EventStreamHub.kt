/*
 * Keeps three registries of named, versioned channels keyed by TopicMeta: state topics that hold a
 * current RatingState, event sources that carry SourceEvent, and event sinks that carry
 * RecipeResponse. Each create method registers a new flow under a version-1 key, republishes the
 * set of registered keys to the matching topic StateFlow, and returns an inner handle that writes
 * into that flow. Lookups by topic and version scan the registry's keys for the first match and
 * throw IllegalStateException when nothing matches. They return read-only views, so readers cannot
 * emit. State handles reject writes once they are closed or once the registry maps their key to a
 * different flow.
 */
package a_plugin

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class EventStreamHub : RatingSourceFactory {

    /**
     * Pairs a sink's flow with the descriptor that publish copies into every RecipeResponse it
     * emits.
     */
    data class ActionEntry(
        val flow: MutableSharedFlow<RecipeResponse>,
        val schemaDescriptor: SchemaDescriptor?
    )

    /**
     * Maps TopicMeta to MutableStateFlow<RatingState>. stateFlow and setData cast entries back to
     * that type, so only createState puts values here.
     */
    val stateRegistry = SynchronizedMap()
    /**
     * Holds only topic names, while _stateEntries holds the full keys; refreshTopics rewrites both
     * together.
     */
    val _stateTopics = MutableStateFlow(emptySet<TopicName>())
    val _stateEntries = MutableStateFlow(emptySet<TopicMeta>())

    init {
        // read-only view of the state topics; the result is not kept
        _stateTopics.asStateFlow()
    }

    val stateEntriesFlow: StateFlow<Set<TopicMeta>> = _stateEntries.asStateFlow()

    val sourceRegistry = SynchronizedMap()
    val _sourceTopics = MutableStateFlow(emptySet<TopicMeta>())

    val sourceTopicsFlow: StateFlow<Set<TopicMeta>> = _sourceTopics.asStateFlow()

    val sinkRegistry = SynchronizedMap()
    val _sinkTopics = MutableStateFlow(emptySet<TopicMeta>())

    val sinkTopicsFlow: StateFlow<Set<TopicMeta>> = _sinkTopics.asStateFlow()

    /**
     * Always targets version 1, the only version the create methods register.
     */
    fun publish(topic: TopicName, data: String) {
        val meta = sinkRegistry.keys()
            .filterIsInstance<TopicMeta>().firstOrNull { it.topicName == topic && it.version == 1 }
            ?: throw IllegalStateException("Event sink for topic $topic and version 1 not found")
        val entry = sinkRegistry.get(meta) as ActionEntry?
            ?: throw IllegalStateException("Event sink for topic $topic and version 1 not found")

        // The sink flow has no replay and 64 extra slots with DROP_OLDEST, so tryEmit never
        // suspends or fails. With no collector the response is dropped, and a collector more than
        // 64 items behind loses the oldest ones.
        entry.flow.tryEmit(
            RecipeResponse(
                data,
                entry.schemaDescriptor
            )
        )
    }

    override fun stateFlow(topic: TopicName, version: Int): StateFlow<RatingState> {
        // Matches on name and version only. If several owners registered the same topic, the first
        // key that keys() yields wins, whatever its owner or descriptor.
        val meta = stateRegistry.keys()
            .filterIsInstance<TopicMeta>().firstOrNull { it.topicName == topic && it.version == version }
            ?: throw IllegalStateException("State for topic $topic and version $version not found")
        // A null from get, for example when the key was removed after the scan, is reported the
        // same way as a missing key.
        val entry = stateRegistry.get(meta) as MutableStateFlow<RatingState>?
            ?: throw IllegalStateException("State for topic $topic and version $version not found")

        return entry.asStateFlow()
    }

    fun sinkFlow(topic: TopicName, version: Int): SharedFlow<RecipeResponse> {
        val meta = sinkRegistry.keys()
            .filterIsInstance<TopicMeta>().firstOrNull { it.topicName == topic && it.version == version }
            ?: throw IllegalStateException("Event sink for topic $topic and version $version not found")
        val entry = sinkRegistry.get(meta) as ActionEntry?
            ?: throw IllegalStateException("Event sink for topic $topic and version $version not found")

        return entry.flow.asSharedFlow()
    }

    fun sourceFlow(topic: TopicName, version: Int): SharedFlow<SourceEvent> {
        val meta = sourceRegistry.keys()
            .filterIsInstance<TopicMeta>().firstOrNull { it.topicName == topic && it.version == version }
            ?: throw IllegalStateException("Event source for topic $topic and version $version not found")
        val flow = sourceRegistry.get(meta) as MutableSharedFlow<SourceEvent>?
            ?: throw IllegalStateException("Event source for topic $topic and version $version not found")
        return flow.asSharedFlow()
    }

    fun createSink(topic: TopicName, ownerName: String, schemaDescriptor: SchemaDescriptor?): EventSinkHandle {
        val meta = TopicMeta(topic, 1, ownerName, schemaDescriptor)
        // The arguments are replay 0 and extra buffer 64, dropping the oldest item on overflow, so
        // publish can use tryEmit without suspending.
        val flow = MutableSharedFlow<RecipeResponse>(0, 64, BufferOverflow.DROP_OLDEST)

        sinkRegistry.withMap { it[meta] = ActionEntry(flow, schemaDescriptor) }
        // Rebuilt from all keys after the write, so observers of sinkTopicsFlow see the new sink;
        // equal keys collapse in the Set.
        _sinkTopics.value = sinkRegistry.keys().filterIsInstance<TopicMeta>().toSet()

        return EventSinkHandle(meta, flow)
    }

    fun createSource(topic: TopicName, ownerName: String, schemaDescriptor: SchemaDescriptor?): EventSourceHandle {
        val meta = TopicMeta(topic, 1, ownerName, schemaDescriptor)
        val flow = MutableSharedFlow<SourceEvent>(0, 64, BufferOverflow.DROP_OLDEST)

        sourceRegistry.withMap { it[meta] = flow }
        _sourceTopics.value = sourceRegistry.keys().filterIsInstance<TopicMeta>().toSet()

        // The handle keeps the descriptor so that each send tags its event without another
        // registry lookup.
        return EventSourceHandle(meta, flow, schemaDescriptor)
    }

    inner class EventSinkHandle(
        val meta: TopicMeta,
        val flow: MutableSharedFlow<RecipeResponse>
    ) {
        var closed: Boolean = false

        val readFlow: SharedFlow<RecipeResponse> = flow.asSharedFlow()
    }

    inner class EventSourceHandle(
        val meta: TopicMeta,
        val flow: MutableSharedFlow<SourceEvent>,
        val schemaDescriptor: SchemaDescriptor?
    ) {
        var closed: Boolean = false

        /**
         * Throws once closed; otherwise it uses the same non-suspending, drop-oldest emission as
         * publish.
         */
        fun send(data: String) {
            if (closed) {
                throw IllegalStateException(
                    "Event source for topic ${meta.topicName} and version ${meta.version} has been removed."
                )
            }

            flow.tryEmit(
                SourceEvent(
                    data,
                    schemaDescriptor
                )
            )
        }
    }

    override fun createState(topic: TopicName, ownerName: String, initialData: String, schemaDescriptor: SchemaDescriptor?): StateOwnerHandle {
        val meta = TopicMeta(topic, 1, ownerName, schemaDescriptor)
        val flow = MutableStateFlow(
            RatingState(
                initialData,
                schemaDescriptor
            )
        )

        stateRegistry.withMap { it[meta] = flow }
        // Runs after the put so that both state topic flows include the new key.
        refreshTopics()

        return StateOwnerHandle(meta, flow, schemaDescriptor)
    }

    inner class StateOwnerHandle(
        val meta: TopicMeta,
        val state: MutableStateFlow<RatingState>,
        val schemaDescriptor: SchemaDescriptor?
    ) {
        var closed: Boolean = false

        fun setData(data: String) {
            if (closed) {
                throw IllegalStateException(
                    "State for topic ${meta.topicName} and version ${meta.version} has been removed."
                )
            }

            // A later createState under an equal key replaces the registered flow. An older handle
            // then fails here instead of writing into a flow that readers no longer reach.
            if (stateRegistry.get(meta) !== state) {
                throw IllegalStateException(
                    "State for topic ${meta.topicName} and version ${meta.version} is no longer owned by this StateOwner."
                )
            }

            // StateFlow ignores a value equal to the current one, so repeated identical data does
            // not notify collectors.
            state.value = RatingState(
                data,
                schemaDescriptor
            )
        }
    }

    /**
     * Example: keys (orders,1,ownerA) and (orders,1,ownerB) give two entries but the single topic
     * name orders.
     */
    fun refreshTopics() {
        val entries = stateRegistry.keys().filterIsInstance<TopicMeta>().toSet()
        _stateEntries.value = entries
        _stateTopics.value = entries.map { it.topicName }.toSet()
    }
}
