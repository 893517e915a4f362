/*
 * Presenter that saves the tracking preference and then marks tracking as seen, running the chain
 * with applySchedulers and the loading view, then tells the view to go to the next screen or show
 * the error.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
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
     * Both values go to the key-value store of the use cases' repositories.
     */
    fun updateTrackingAndSeen(enabled: Boolean, loadingView: LoadingIndicator) {
        // andThen starts setTrackingSeen's work only after setTrackingPreference completes; if the
        // first fails, the second never runs and onError gets that error. Both repositories must
        // be TrackingRepositoryImpl, or the casts throw before anything subscribes.
        disposables.add(
            (setTrackingPreferenceUseCase.repository as TrackingRepositoryImpl).setTrackingPreference(enabled).andThen(
                (setTrackingSeenUseCase.repository as TrackingRepositoryImpl).setTrackingSeen(),
            )
                .applySchedulers()
                .applyLoadingView(loadingView)
                .subscribeBy(
                    onComplete = { view.showNextScreen() },
                    onError = { view.showError(it) },
                )
        )
    }
}
