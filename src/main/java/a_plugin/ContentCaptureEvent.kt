package a_plugin

/**
 * A single captured content event with its optional view structure.
 */
data class ContentCaptureEvent(
    val id: Int,

    val timestamp: Long,

    val type: ContentCaptureEventType,

    val structureCompat: StructureCompat?,
)
