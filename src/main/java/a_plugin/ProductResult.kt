/*
 * Records whether product ids are available; fetchingFailed is false unless a caller passes it.
 */
package a_plugin

internal data class ProductResult(
    val areProductIdsAvailable: Boolean,
    val fetchingFailed: Boolean = false
)
