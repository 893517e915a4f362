/*
 * Holds a title and subtitle, with equality and hashing over both.
 */
package a_plugin

data class EvromexServedTile(
    val title: String,
    val subtitle: String,
)
