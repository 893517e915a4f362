/*
 * Pairs a schema name with a map of tracking data.
 */
package a_plugin

data class MapCoreTrackingContext(val schema: String, val data: Map<String, Any>)
