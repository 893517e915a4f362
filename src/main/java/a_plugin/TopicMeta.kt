/*
 * Describes a topic: its name, version, owner and optional schema.
 */
package a_plugin

data class TopicMeta(
    val topicName: TopicName,
    val version: Int,
    val ownerName: String,
    val schemaDescriptor:SchemaDescriptor? = null
)
