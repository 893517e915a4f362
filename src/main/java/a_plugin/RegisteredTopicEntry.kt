/*
 * Describes a registered topic by name, version, owner and kind, with optional text fields.
 */
package a_plugin

data class RegisteredTopicEntry(val topicName: TopicName, val version: Int, val ownerName: String, val kind: EntryKind, val preview: String = "", val data: String = "", val recentPayload: String = "", val recentTimestampMs: Long? = null) {
}
