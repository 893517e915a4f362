package a_plugin

/**
 * Holds three registries (state, source, sink), each keyed by TopicMeta. Each registry has a flow
 * of its current keys that is rewritten after every registration, so observers see the full set
 * each time.
 */
class EventStreamHub : RatingSourceFactory {

    data class ActionEntry(
        val flow: MutableEventFlow,
        val schemaDescriptor: SchemaDescriptor?
    )

    val stateRegistry: SynchronizedMap<TopicMeta, MutableStateFlow2> = SynchronizedMap()
    val _stateTopics = StateFlowFactory.create(emptySet<EntryKey>())
    val _stateEntries = StateFlowFactory.create(emptySet<TopicMeta>())

    init {
        // read-only view of the state topics; the result is not kept
        kotlinx.coroutines.flow.a.c(_stateTopics)
    }

    /**
     * Read-only view of the registered state entries. It includes every version and owner, where
     * the topic-name flow is deduplicated by name.
     */
    val stateEntriesFlow: StateFlowView = kotlinx.coroutines.flow.a.c(_stateEntries)

    val sourceRegistry: SynchronizedMap<TopicMeta, MutableEventFlow> = SynchronizedMap()
    val _sourceTopics = StateFlowFactory.create(emptySet<TopicMeta>())

    val sourceTopicsFlow: StateFlowView = kotlinx.coroutines.flow.a.c(_sourceTopics)

    val sinkRegistry: SynchronizedMap<TopicMeta, ActionEntry> = SynchronizedMap()
    val _sinkTopics = StateFlowFactory.create(emptySet<TopicMeta>())

    val sinkTopicsFlow: StateFlowView = kotlinx.coroutines.flow.a.c(_sinkTopics)

    fun publish(topic: EntryKey, data: String) {
        // Only version 1 sinks are searched, since createSink registers nothing else. If no key
        // matches, this throws; nothing is emitted.
        val meta = sinkRegistry.keys()
            .firstOrNull { it.topicName == topic && it.version == 1 }
            ?: throw IllegalStateException("Event sink for topic $topic and version 1 not found")
        // The key was found, but get can still return null; that case is reported the same way as
        // a missing key.
        val entry = sinkRegistry.get(meta)
            ?: throw IllegalStateException("Event sink for topic $topic and version 1 not found")

        // The result of tryEmit is ignored, so a dropped event is silent.
        entry.flow.tryEmit(
            RecipeResponse(
                data,
                entry.schemaDescriptor
            )
        )
    }

    fun stateFlow(topic: EntryKey, version: Int): StateFlowView {
        val meta = stateRegistry.keys()
            .firstOrNull { it.topicName == topic && it.version == version }
            ?: throw IllegalStateException("State for topic $topic and version $version not found")
        val entry = stateRegistry.get(meta)
            ?: throw IllegalStateException("State for topic $topic and version $version not found")

        // Callers get a read-only view, so only the StateOwnerHandle can change the value.
        return kotlinx.coroutines.flow.a.c(entry)
    }

    fun sinkFlow(topic: EntryKey, version: Int): EventFlowSource {
        val meta = sinkRegistry.keys()
            .firstOrNull { it.topicName == topic && it.version == version }
            ?: throw IllegalStateException("Event sink for topic $topic and version $version not found")
        val entry = sinkRegistry.get(meta)
            ?: throw IllegalStateException("Event sink for topic $topic and version $version not found")

        return kotlinx.coroutines.flow.a.b(entry.flow)
    }

    fun sourceFlow(topic: EntryKey, version: Int): EventFlowSource {
        val meta = sourceRegistry.keys()
            .firstOrNull { it.topicName == topic && it.version == version }
            ?: throw IllegalStateException("Event source for topic $topic and version $version not found")
        val flow = sourceRegistry.get(meta)
            ?: throw IllegalStateException("Event source for topic $topic and version $version not found")
        return kotlinx.coroutines.flow.a.b(flow)
    }

    fun createSink(topic: EntryKey, ownerName: String, schemaDescriptor: SchemaDescriptor?): EventSinkHandle {
        // New registrations are always version 1. The owner and schema are part of the key, so the
        // lookups by name and version return the first match.
        val meta = TopicMeta(topic, 1, ownerName, schemaDescriptor)
        // With DROP_OLDEST, a full 64-slot buffer discards the oldest event instead of rejecting
        // the new one.
        val flow = SharedFlowFactory.create(0, 64, OverflowPolicy.DROP_OLDEST)

        sinkRegistry.withMap(SinkRegistration(4, topic, meta, flow, schemaDescriptor))
        // The key set is republished after registering, so the sink topics flow includes this
        // sink.
        _sinkTopics.setValue(sinkRegistry.keys().toSet())

        return EventSinkHandle(meta, flow)
    }

    fun createSource(topic: EntryKey, ownerName: String, schemaDescriptor: SchemaDescriptor?): EventSourceHandle {
        val meta = TopicMeta(topic, 1, ownerName, schemaDescriptor)
        val flow = SharedFlowFactory.create(0, 64, OverflowPolicy.DROP_OLDEST)

        sourceRegistry.withMap(TopicRegistration(topic, meta, flow, 8))
        _sourceTopics.setValue(sourceRegistry.keys().toSet())

        return EventSourceHandle(meta, flow, schemaDescriptor)
    }

    inner class EventSinkHandle(
        val meta: TopicMeta,
        val flow: MutableEventFlow
    ) : EventSink {
        var closed: Boolean = false

        val readFlow: EventFlowSource = kotlinx.coroutines.flow.a.b(flow)
    }

    inner class EventSourceHandle(
        val meta: TopicMeta,
        val flow: MutableEventFlow,
        val schemaDescriptor: SchemaDescriptor?
    ) : EventSource {
        var closed: Boolean = false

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

    /**
     * The state starts with initialData, so readers always get a value, even before the first
     * setData.
     */
    fun createState(topic: EntryKey, ownerName: String, initialData: String, schemaDescriptor: SchemaDescriptor?): StateOwnerHandle {
        val meta = TopicMeta(topic, 1, ownerName, schemaDescriptor)
        val flow = StateFlowFactory.create(
            RatingState(
                initialData,
                schemaDescriptor
            )
        )

        stateRegistry.withMap(TopicRegistration(topic, meta, flow, 9))
        refreshTopics()

        return StateOwnerHandle(meta, flow, schemaDescriptor)
    }

    inner class StateOwnerHandle(
        val meta: TopicMeta,
        val state: MutableStateFlow2,
        val schemaDescriptor: SchemaDescriptor?
    ) : StateOwner {
        var closed: Boolean = false

        fun setData(data: String) {
            if (closed) {
                throw IllegalStateException(
                    "State for topic ${meta.topicName} and version ${meta.version} has been removed."
                )
            }

            // This is an identity check. If the registry now holds a different flow under this
            // meta, this handle no longer owns the state and may not write it.
            if (stateRegistry.get(meta) !== state) {
                throw IllegalStateException(
                    "State for topic ${meta.topicName} and version ${meta.version} is no longer owned by this StateOwner."
                )
            }

            (state as MutableStateHolder).updateState(
                null,
                RatingState(
                    data,
                    schemaDescriptor
                )
            )
        }
    }

    fun refreshTopics() {
        val entries = stateRegistry.keys().toSet()
        _stateEntries.setValue(entries)
        // Several versions or owners of one topic collapse into a single name here.
        _stateTopics.setValue(entries.map { it.topicName }.toSet())
    }
}
