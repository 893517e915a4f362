/*
 * Range quantity, valid only when both bounds are non-null and positive.
 */
package a_plugin

data class QuantityRange(
  val from: Double?,
  val to: Double?,
) : RecipeQuantity() {
  override val isValid: Boolean
    get() = (from ?: 0.0) > 0 && (to ?: 0.0) > 0
}
