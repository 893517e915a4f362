/*
 * Backs a change-password screen whose whole UI is one immutable state object in a flow. On
 * creation it loads the user name into that state. A tap on change password then sends a reset
 * request for that name. Results reach the screen only as state changes: button loading, error or
 * success toast resources, and a finish flag. Each subscription is added to the inherited
 * disposables.
 */
package a_plugin

import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ResetPasswordViewModel(
    private val resetPasswordUseCase: ProfileRepository2,
    private val loadProfileUseCase: ProfileSource,
    private val isEnabled: Boolean
) : BaseViewModel() {

    /**
     * Writes go through update, so each change copies the current state. The screen reads the
     * read-only state below.
     */
    val mutableState = MutableStateFlow(ChangePasswordUIState())
    val state = mutableState.asStateFlow()

    /**
     * Until this load succeeds, the user name stays null, and a tap in that window only shows the
     * default error toast. A failed load is logged and leaves the name null.
     */
    init {
        disposables.add(
            loadProfileUseCase.loadUserName()
                .applySchedulers()
                .subscribeBy(
                    onError = { AppLogger.error("load user name failed", throwable = it) },
                    onSuccess = { userName -> mutableState.update { it.copy(userName = userName) } }
                )
        )
    }

    fun trackScreen() {
        screenTracker.trackScreen("profile_change_password")
    }

    /**
     * Sends the reset link to the user's address; the screen closes once the server took the
     * request. Without a loaded user name there is no address to send it to.
     */
    fun onChangePasswordTapped() {
        val userName = state.value.userName
        if (userName == null) {
            mutableState.update { it.copy(errorToastMessage = R.string.tmde_mobile_error_default_title) }
            return
        }
        // Loading is switched on before the request and switched off in both the error and the
        // complete handler.
        mutableState.update { it.copy(buttonLoading = true) }
        disposables.add(
            resetPasswordUseCase.resetPassword(ResetPasswordRequestDto(userName))
                .applySchedulers()
                .subscribeBy(
                    onError = {
                        AppLogger.error("reset password failed", throwable = it)
                        mutableState.update { it.copy(buttonLoading = false, errorToastMessage = R.string.tmde_mobile_profile_change_password_error) }
                    },
                    onComplete = {
                        mutableState.update {
                            // shouldFinish tells the screen to close. Only the success path sets
                            // it, so after an error the user stays on the screen and can retry.
                            it.copy(buttonLoading = false, successToastMessage = R.string.tmde_mobile_profile_change_password_success, shouldFinish = true)
                        }
                    }
                )
        )
    }
}
