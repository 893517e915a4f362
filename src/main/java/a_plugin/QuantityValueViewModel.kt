/*
 * Parcelable Duration2 subtype wrapping a single Double value.
 */
package a_plugin

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuantityValueViewModel(val value: Double) : Duration2()
