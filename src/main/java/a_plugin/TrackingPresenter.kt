package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingViewCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy

class TrackingPresenter(
    private val view: TrackingView,
    private val setTrackingPreferenceUseCase: SetTrackingPreferenceUseCase,
    private val setTrackingSeenUseCase: SetTrackingSeenUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {
    companion object {
        const val DEFAULT = 0
    }

    /**
     * Casts throw unless both use cases hold a TrackingRepositoryImpl, the seen one backed by a
     * PreferenceStore.
     */
    fun updateTrackingAndSeen(enabled: Boolean, loadingView: LoadingIndicator) {
        // andThen writes the seen flag only after the preference completes; an error in either
        // skips showNextScreen and reaches showError.
        disposables.add(
            (setTrackingPreferenceUseCase.repository as TrackingRepositoryImpl).setTrackingPreference(enabled).andThen(
                ((setTrackingSeenUseCase.repository as TrackingRepositoryImpl).preferences as PreferenceStore)
                    .putString("TRACKING_SEEN_KEY", "true"),
            )
                .applySchedulersCompletable()
                .applyLoadingViewCompletable(loadingView)
                .subscribeBy(
                    onComplete = { view.showNextScreen() },
                    onError = { view.showError(it) },
                )
        )
    }
}
