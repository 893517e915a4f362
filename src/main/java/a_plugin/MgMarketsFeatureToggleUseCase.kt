package a_plugin

public class MgMarketsFeatureToggleUseCase(private val repository: FeatureToggleRepository) {
    /**
     * Emits the toggle value stored under KEY_FEATURE.
     */
    public fun observeMgMarketsFeatureToggle(): CombinedObservable<Boolean> =
        repository.observe(KEY_FEATURE).toFlowable()

    private companion object {
        const val KEY_FEATURE = "featureToggleMgMarkets"
    }
}
