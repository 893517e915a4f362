/*
 * Two steps of an Rx chain, chosen by kind. Kind 0 turns an identity token into a Single that zips
 * the loaded toggles for featureName with the market country and maps the pair through
 * ToggleStoreFunction. Any other kind turns a (entry points, country) pair into the enabled
 * Boolean and logs it.
 */
package a_plugin

import io.reactivex.rxjava3.core.Single

class FeatureToggleObserver(
    val featureToggleStore: ConfigClient,
    val featureName: String,
    val kind: Int
) : MapFunction {
    override fun apply(o: Any): Any? {
        return when (kind) {
            0 -> {
                val identityToken = o as String
                // A failed toggle load becomes an empty list, so the zip still emits and the
                // market check runs with no entry points.
                Single.zip(
                    featureToggleStore.loadToggles(featureName, identityToken).onErrorReturnItem(emptyList()),
                    (featureToggleStore.localization as LocalizationManager).getMarketCountry(),
                    CombineFunction.listStringPairBuilder
                ).map(ToggleStoreFunction(featureToggleStore, 1))
            }
            else -> {
                val destruct = o as Pair<*, *>
                val entryPoints = destruct.component1() as List<*>
                val marketCountry = destruct.component2() as String
                val enabled = ConfigClient.isEnabledForMarket(featureToggleStore, entryPoints, marketCountry)
                AppLogger2.tree.debug("observeFeatureToggleEnabledForMarket $featureName enabled for market $marketCountry=" + enabled)
                enabled
            }
        }
    }
}
