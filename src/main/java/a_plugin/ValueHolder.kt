/*
 * Base type pairing a fixed value with a replaceable descriptor.
 */
package a_plugin

abstract class ValueHolder(
    val value: Any?,
    var descriptor: Descriptor
)
