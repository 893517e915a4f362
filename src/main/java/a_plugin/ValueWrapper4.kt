/*
 * Holds an Int; bundleKey and intentKey are constructor parameters only, not stored properties.
 */
package a_plugin

class ValueWrapper4(
    val value: Int,
    bundleKey: String? = null,
    intentKey: String? = null
)
