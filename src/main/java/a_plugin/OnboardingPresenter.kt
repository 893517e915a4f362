package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

class OnboardingPresenter(
    view: OnboardingView,
    val setFirstAppRunCompletedUseCase: SetFirstAppRunCompletedUseCase,
    val showTrackingPermissionUseCase: ShowTrackingPermissionUseCase,
    val xmlResourceLoader: XmlModelLoader,
    val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {
    val onboardingView = view

    /**
     * The single %s takes the page value, for example "onboarding_page_2".
     */
    override fun getDefaultMessage(): String {
        return "onboarding_page_%s"
    }

    /**
     * Ends the tour: a skip is logged first, then the first app run is marked completed.
     */
    fun start(skip: Boolean) {
        if (skip) {
            mvpPresenterParams.firebaseTracker.logEvent("onboarding", "option" to "skip")
        }
        markFirstAppRunCompleted()
    }

    /**
     * Stores the string "false", not a boolean. Once stored, the tour leads on to the sign-in and
     * closes.
     */
    fun markFirstAppRunCompleted() {
        val subscription = setFirstAppRunCompletedUseCase.repository.preferences
            .setValue("FIRST_APP_RUN_KEY", "false")
            .applySchedulers()
            .subscribeBy(
                onError = { AppLogger.error("First app run flag not stored", throwable = it) },
                onComplete = {
                    runAction("com.garrorio.evromex.ACTION_START_LOGIN", null, loadingView = onboardingView::updateLoadingView, onFinished = onboardingView::finish)
                },
            )
        disposables.add(subscription)
    }

    override fun onBind() {
        super.onBind()
        // While the tracking choice has not been seen, its screen is shown over the tour.
        val disposable = showTrackingPermissionUseCase.execute()
            .applySchedulers()
            .subscribeBy(
                onError = { AppLogger.error("Tracking seen flag not read", throwable = it) },
                onSuccess = { shouldShow ->
                    if (shouldShow) runAction("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION", null)
                },
            )
        disposables.add(disposable)
    }
}
