/*
 * Reads the MG markets feature toggle from the repository under one fixed key as a boolean stream.
 */
package a_plugin

public class MgMarketsFeatureToggleUseCase(private val repository: FeatureToggleRepository) {
    /**
     * Any stored text other than "true" (case ignored) maps to false; a slow subscriber gets only
     * the newest value.
     */
    public fun observeMgMarketsFeatureToggle(): io.reactivex.rxjava3.core.Flowable<Boolean> =
        repository.observeValue(KEY_FEATURE).map { it.toBoolean() }.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)

    /** The toggle's current value (off when it is not set). */
    public operator fun invoke(): io.reactivex.rxjava3.core.Flowable<Boolean> = FeatureToggleStore(repository).isFeatureEnabled(KEY_FEATURE).toFlowable()

    private companion object {
        const val KEY_FEATURE = "featureToggleMgMarkets"
    }
}
