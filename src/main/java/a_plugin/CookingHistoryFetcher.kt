/*
 * Combines a cooking history stream, gated by a feature toggle, with the profile picture URL
 * stream and maps each combined value. The toggle's stream is flat-mapped with the refresh flag
 * and repository into the history.
 */
package a_plugin

class CookingHistoryFetcher(
    val loadCookingHistoryUseCase: CookingHistoryHolder,
    val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase,
    val mapper: LocalizedImageConfig
) {
    fun observeCookingHistory(forceRefresh: Boolean): EventForwarder2 {
        // The casts require these concrete repository types and throw ClassCastException for any
        // other implementation.
        val repository = loadCookingHistoryUseCase.cookingHistoryRepository as CookingHistoryRepository
        val history = (repository.featureToggles as FeatureToggleRepository)
            .getToggle("featureToggleCookingHistoryMarkets").toStream()
            .flatMap(CapturedFunction(forceRefresh, repository, 4))
        return EventStream.combineLatest(
            history,
            (observeProfilePictureUrlUseCase as ObserveProfilePictureUrlUseCaseImpl).execute(),
            Combiners.HISTORY_WITH_PICTURE
        ).map(ActionHandler(this, 23))
    }
}
