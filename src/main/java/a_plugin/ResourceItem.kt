/*
 * An immutable value pairing a qualifier set and a path with an offset and a size.
 */
package a_plugin

data class ResourceItem(
    val qualifiers: Set<Qualifier>,

    val path: String,

    val offset: Long,

    val size: Long)
