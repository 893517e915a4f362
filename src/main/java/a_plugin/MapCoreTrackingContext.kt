package a_plugin

/**
 * Data class: equality and hashing use both schema and data.
 */
data class MAPCoreTrackingContext(val schema: String, val data: Map<String, Any>)
