/*
 * Immutable value grouping a topic with its version, owner name, preview and data.
 */
package a_plugin

public data class TopicSnapshot(
    public final val topic: String,
    public final val version: Int,
    public final val ownerName: String,
    public final val preview: String,
    public final val data: String,
)
