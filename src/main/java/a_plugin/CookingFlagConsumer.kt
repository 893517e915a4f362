/*
 * Handles both outcomes of observing cooking data for a CookingPillViewModel. Kind 0 logs the
 * thrown error, and any other kind reads a CookingPillDataWrapper. Both paths end loading, and
 * only the data path updates showEditPill.
 */
package a_plugin

import kotlinx.coroutines.flow.update

class CookingFlagConsumer(
    val owner: CookingPillViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Throwable, and any other value type throws ClassCastException.
                val e = value as Throwable
                Logger.AppLogger.error(e, "observing cooking activities or RMI featureFlag from db failed")
                owner.isLoading.update { false }
            }
            else -> {
                val wrapper = value as CookingPillDataWrapper
                owner.isLoading.update { false }
                owner.showEditPill.update {
                    // Shown only when activities exist and both flags are on.
                    wrapper.cookingActivities.isNotEmpty() && wrapper.rmiFeatureEnabled && wrapper.pillEnabled
                }
            }
        }
    }
}
