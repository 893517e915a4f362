package a_plugin

/**
 * Key of a topic and its version
 */
data class TopicKey(val topic: TopicName, val version: Int)
