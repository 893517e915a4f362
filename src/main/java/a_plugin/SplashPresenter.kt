/*
 * Chooses where the app goes after launch. It combines token validation with a locale check, then
 * sends the view to the logged-in or logged-out start and passes on any deep link. An error in
 * that chain resumes with the logout executor, and any error left after that sends the view to the
 * logged-out start. A failed action is recorded in the StateFlow UI state and restarts startup
 * without a deep link.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import io.reactivex.rxjava3.core.Single

class SplashPresenter(
    private val view: SplashView,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val logoutExecutor: LogoutExecutor,
    private val checkFirstAppRunUseCase: CheckFirstAppRunUseCase,
    private val detectClearAppDataUseCase: DetectClearAppDataUseCase,
    private val firebaseTracker: FirebaseTracker,
    private val setTemporaryLocaleUseCase: SetTemporaryLocaleUseCase,
    private val loadMarketUrlUseCase: LoadMarketUrlUseCase,
    private val exploreDeeplink: String,
    private val internalUrlDeeplink: String,
    private val createdRecipeDeeplink: String,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    private val mutableState: MutableStateFlow<SplashScreenUiState> = MutableStateFlow(
        SplashScreenUiState()
    )

    val state: StateFlow<SplashScreenUiState> = mutableState.asStateFlow()

    /**
     * Holds the last non-empty deep link handed to either start path.
     */
    private var pendingUrl = ""

    override fun onActionError(actionId: String, throwable: Throwable?) {
        super.onActionError(actionId, throwable)
        AppLogger.tree.e(throwable, "Action failed: $actionId")

        // update applies the copy atomically, so errors reported at the same time do not overwrite
        // each other's failedActions entries.
        mutableState.update {
            it.copy(
                errorState = true,
                failedActions = it.failedActions + actionId
            )
        }
        // retry the startup flow
        disposables.add(observeAppStartup(null, false))
    }

    /**
     * Returns the subscription's Disposable, which the caller must keep or dispose, as
     * onActionError does through disposables.
     */
    fun observeAppStartup(deepLinkUrl: String?, localeChangedByDeepLink: Boolean) =
        Single.combine(
            validateTokenUseCase.execute(),
            LocaleResetSingle(
                detectClearAppDataUseCase.localeSource
                    .observeLocale()
                    .map { set ->
                        set.toList()
                    },
                LocaleResetMapper.instance
            )
        )
            .onErrorResumeNext { logoutExecutor.execute() }
            .applySchedulersCompletable()
            .subscribeBy(
                onSuccess =
                { startLoggedInHomeScreen ->
                    if (startLoggedInHomeScreen) {
                        // A null or an empty link both lead to the plain logged-in start.
                        if (deepLinkUrl.isNullOrEmpty()) {
                            view.startLoggedIn()
                        } else {
                            pendingUrl = deepLinkUrl
                            view.startLoggedIn(deepLinkUrl, localeChangedByDeepLink)
                        }

                    } else {
                        // The logged-out start still gets the raw deepLinkUrl, even when it is
                        // null or empty; pendingUrl is set only for a real link.
                        if (!deepLinkUrl.isNullOrEmpty()) {
                            pendingUrl = deepLinkUrl
                        }
                        view.startLoggedOut(deepLinkUrl)
                    }
                },
                onError = {
                    view.startLoggedOut(deepLinkUrl)
                }
            )

    class ActionFailedException : Exception()

}
