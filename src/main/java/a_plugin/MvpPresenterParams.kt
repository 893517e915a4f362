package a_plugin

/**
 * Groups shared dependencies so BasePresenter gets one argument.
 */
data class MvpPresenterParams(
    val rxBroadcast: RxBroadcast,
    val loadLocaleUseCase: RepositoryNameProvider,
    val firebaseTracker: AnalyticsTrackerHolder,
    val mapCoreTracker: ScreenTracker2,
) {
    /** The language tag the screens localize their resources with. */
    val language: String get() = loadLocaleUseCase.getRepositoryName()

    fun getAnalyticsTracker(): AnalyticsTrackerHolder = firebaseTracker
}
