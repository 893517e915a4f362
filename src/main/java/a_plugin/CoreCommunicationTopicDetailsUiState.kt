/*
 * Immutable value for one topic, where every field has a default, so the no-argument instance is
 * empty and unregistered.
 */
package a_plugin

import app_plugin.TopicKind

data class CoreCommunicationTopicDetailsUiState(
    val topicName: String = "",
    val version: Int = 0,
    val ownerName: String? = null,
    val kind: TopicKind? = null,
    val data: String? = null,
    val schemaDescriptor: SchemaDescriptor? = null,
    val isRegistered: Boolean = false,
)
