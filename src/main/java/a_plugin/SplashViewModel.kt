package a_plugin

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Where the start goes, once the stored session has been checked. Until then isReady is false and
 * the splash stays on screen.
 */
data class SplashState(
    val isReady: Boolean = false,
    val loggedIn: Boolean = false,
    val deepLinkUrl: String? = null,
    val firstRun: Boolean = false,
)

/**
 * The app start of SplashPresenter: checks the stored session, then leads to the logged-in or the
 * logged-out start.
 */
class SplashViewModel(
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val logoutExecutor: LogoutExecutor,
    private val checkFirstAppRunUseCase: CheckFirstAppRunUseCase,
) : ViewModel() {

    val uiState: MutableStateFlow<SplashState> = MutableStateFlow(SplashState())

    private val disposables = CompositeDisposable()

    /**
     * If the token check fails, the logout executor's result is used instead. A logged-out first
     * run starts the app tour; an error that still reaches the subscriber leads to the sign-in.
     * A null or empty URL is no deep link.
     */
    fun observeAppStartup(deepLinkUrl: String?) {
        val url = deepLinkUrl?.takeUnless { it.isEmpty() }
        disposables.add(
            validateTokenUseCase.execute()
                .onErrorResumeNext { logoutExecutor.execute() }
                .map { loggedIn -> SplashState(isReady = true, loggedIn = loggedIn, deepLinkUrl = url, firstRun = !loggedIn && checkFirstAppRunUseCase.execute()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { state -> uiState.value = state },
                    { error ->
                        Timber.e(error, "App start failed")
                        uiState.value = SplashState(isReady = true, loggedIn = false, deepLinkUrl = url)
                    }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
