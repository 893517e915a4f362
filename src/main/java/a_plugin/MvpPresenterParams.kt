package a_plugin

/**
 * Groups shared dependencies so BasePresenter gets one argument.
 */
data class MvpPresenterParams(
    val rxBroadcast: RxBroadcast,
    val loadLocaleUseCase: LoadLocaleUseCase,
    val firebaseTracker: FirebaseTracker,
    val mapCoreTracker: MapCoreTracker,
)
