/*
 * Immutable data holder pairing an owner object with a Long composite key, typed as an Accessory.
 */
package a_plugin

data class PredictiveBackHandlerInfo(
    val owner: Any,
    val compositeKey: Long,
)
    : Accessory() {
}
