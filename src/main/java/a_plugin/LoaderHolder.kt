/*
 * Wraps a single ClassLoader in one read-only property.
 */
package a_plugin

class LoaderHolder(
    val loader: ClassLoader,
)
