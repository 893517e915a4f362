package a_plugin

import kotlinx.coroutines.flow.StateFlow

/**
 * The host-communication hub: topics that the host and its plugins share, each holding a current
 * JSON state that one owner writes and others read.
 */
interface RatingSourceFactory {
    fun createState(
        topic: TopicName,
        ownerName: String,
        initialData: String,
        schemaDescriptor: SchemaDescriptor?,
    ): EventStreamHub.StateOwnerHandle

    /** The current state of a topic registered with [createState], and each later one. */
    fun stateFlow(topic: TopicName, version: Int): StateFlow<RatingState>
}

/** A topic's current JSON value, with the schema its owner registered. */
data class RatingState(val data: String, val schemaDescriptor: SchemaDescriptor?)

/** An action sent to a sink topic. */
data class RecipeResponse(val data: String, val schemaDescriptor: SchemaDescriptor?)

/** An event a source topic sends. */
data class SourceEvent(val data: String, val schemaDescriptor: SchemaDescriptor?)
