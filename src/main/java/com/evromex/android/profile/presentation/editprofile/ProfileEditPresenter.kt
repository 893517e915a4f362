package com.evromex.android.profile.presentation.editprofile

import a_plugin.BasePresenter
import a_plugin.ConcurrentRefreshRunner
import a_plugin.CoroutineScopes
import a_plugin.DispatchingCollector
import a_plugin.EditProfileUseCase
import a_plugin.Finishable
import a_plugin.MediaPlaybackCallbacks
import a_plugin.MvpPresenterParams
import a_plugin.StateFlowFactory
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.foundation.presentation.extensions.collectFieldDistinct
import kotlinx.coroutines.flow.asStateFlow

class ProfileEditPresenter(
    val view: Finishable,
    val savePrivateUserProfileUseCase: EditProfileUseCase,
    val onImageUploadAction: MediaPlaybackCallbacks,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view),
    MediaPlaybackCallbacks by onImageUploadAction {

    val _uiState = StateFlowFactory.create(ProfileEditUIState())
    val uiState = _uiState.asStateFlow()
    val profileName = mutableStateOf("")
    val profileNameState = profileName

    override fun onBind() {
        super.onBind()
        // Each collector follows one uiState field inside presenterScope. These collectors stop
        // when onUnbind cancels that scope.
        uiState.collectFieldDistinct(
            presenterScope as ConcurrentRefreshRunner,
            ProfileImageUriProperty.instance,
            DispatchingCollector(this, 7)
        )
        uiState.collectFieldDistinct(
            presenterScope as ConcurrentRefreshRunner,
            ShouldCloseScreenProperty.instance,
            ShouldCloseScreenCollector(this)
        )
        uiState.collectFieldDistinct(
            presenterScope as ConcurrentRefreshRunner,
            ToastMessageProperty.instance,
            ToastMessageCollector(this)
        )
    }

    override fun onUnbind() {
        super.onUnbind()
        // Cancelling presenterScope ends the field collectors started in onBind, so none outlive
        // the binding.
        CoroutineScopes.cancel(presenterScope, null)
    }

    fun updateProfileImageUri(profileImageUri: Uri) {
        // Retries until compareAndSet wins, so an update to another field made meanwhile is kept
        // and only profileImageUri changes.
        while (true) {
            val value = _uiState.value
            if (_uiState.compareAndSet(value, value.copy(profileImageUri = profileImageUri))) {
                return
            }
        }
    }

    /**
     * Defaults are the starting state: empty URI, not loading, screen kept open, no pending toast.
     */
    data class ProfileEditUIState(
        val profileImageUri: Uri = Uri.EMPTY,
        val isProfileSaveLoading: Boolean = false,
        val shouldCloseScreen: Boolean = false,
        val toastMessage: ToastMessage? = null
    )
}
