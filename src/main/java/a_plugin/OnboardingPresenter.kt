package a_plugin

import com.evromex.android.foundation.presentation.extensions.RxExtensions

class OnboardingPresenter(
    view: OnboardingView,
    val setFirstAppRunCompletedUseCase: SetFirstAppRunCompletedUseCase,
    val showTrackingPermissionUseCase: ShowTrackingPermissionUseCase,
    val xmlResourceLoader: XmlResourceLoader,
    val mvpPresenterParams: MvpPresenterParams,
) : MvpPresenter(mvpPresenterParams, view) {
    val onboardingView = view

    /**
     * The single %s takes the page value, for example "onboarding_page_2".
     */
    override fun pageNameFormat(): String {
        return "onboarding_page_%s"
    }

    /**
     * Stores the string "false", not a boolean. The subscription is bound to the view and tracked
     * in disposables.
     */
    fun markFirstAppRunCompleted() {
        val subscription = io.reactivex.rxjava3.kotlin.b.e(
            RxExtensions.bindToView(
                RxExtensions.applyCompletableSchedulers(
                    ((setFirstAppRunCompletedUseCase.repository as AppStateRepositoryImpl).preferences as PreferenceStore)
                        .putString("FIRST_APP_RUN_KEY", "false")
                ),
                onboardingView,
            ),
            OnboardingErrorHandler(0),
            OnboardingCompleteHandler(this, 0),
        )
        disposables.add(subscription)
    }

    override fun onAttach() {
        super.onAttach()
        // The preference is read when onAttach runs, not on subscription. A missing key reads as
        // "false", and parseBoolean accepts only "true", ignoring case.
        val set = RxSingle.just(
            java.lang.Boolean.parseBoolean(
                ((showTrackingPermissionUseCase.repository as TrackingRepositoryImpl).preferences as PreferenceStore)
                    .getString("TRACKING_SEEN_KEY", "false")
            )
        )
        val set2 = set.map(TrackingMappers.shouldShow)
        val disposable = io.reactivex.rxjava3.kotlin.b.d(
            RxExtensions.applySingleSchedulers(set2),
            ErrorConsumers(29),
            PresenterCallback(this, 25),
        )
        disposables.add(disposable)
    }
}
