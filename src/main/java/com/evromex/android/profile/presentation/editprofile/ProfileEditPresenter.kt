/*
 * Runs the profile edit screen. It keeps the typed name in a Compose state, and the picked
 * picture, save progress, close flag and pending message in a StateFlow. onBind starts three
 * collectors on presenterScope, one per field of that flow, and onUnbind cancels the scope.
 * saveProfile sends the name and picture through the use case. It writes the outcome back into the
 * state, where those collectors act on it; this state is the only path from the save result to the
 * screen.
 */
package com.evromex.android.profile.presentation.editprofile

import a_plugin.AppLogger
import a_plugin.BasePresenter
import a_plugin.EditProfileUseCase
import a_plugin.Finishable
import a_plugin.MediaPlaybackCallbacks
import a_plugin.MvpPresenterParams
import a_plugin.StateUpdateRunnable
import a_plugin.StringRes
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.extensions.collectFieldDistinct
import com.garrorio.evromex.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProfileEditPresenter(
    val view: Finishable,
    val savePrivateUserProfileUseCase: EditProfileUseCase,
    val onImageUploadAction: MediaPlaybackCallbacks,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view),
    MediaPlaybackCallbacks by onImageUploadAction {

    /**
     * Kept public because ToastMessageCollector writes to it directly to clear a shown message.
     */
    val _uiState = MutableStateFlow(ProfileEditUIState())
    val uiState = _uiState.asStateFlow()
    val profileName = mutableStateOf("")
    val profileNameState = profileName

    /**
     * Each collector gets a selector from a property singleton and a handler. The picture goes to
     * the activity, the close flag to ProfileSaveCollector, and the message to
     * ToastMessageCollector.
     */
    override fun onBind() {
        super.onBind()
        uiState.collectFieldDistinct(
            presenterScope,
            ProfileImageUriProperty.instance::get,
            // The view takes each new picture.
            { uri -> (view as ProfileEditActivity).onImageUriSelected(uri) }
        )
        uiState.collectFieldDistinct(
            presenterScope,
            ShouldCloseScreenProperty.instance::get,
            ProfileSaveCollector(this)
        )
        uiState.collectFieldDistinct(
            presenterScope,
            ToastMessageProperty.instance::get,
            ToastMessageCollector(this)
        )
    }

    override fun onUnbind() {
        super.onUnbind()
        // Cancelling the scope stops all three collectors started in onBind.
        presenterScope.cancel(null)
    }

    fun updateProfileImageUri(profileImageUri: Uri) {
        // A retry loop: a copy replaces the value only if no other writer has changed it since the
        // read. If, for example, ToastMessageCollector clears the message in between, the field is
        // read again and retried, so that concurrent change is kept.
        while (true) {
            val value = _uiState.value
            if (_uiState.compareAndSet(value, value.copy(profileImageUri = profileImageUri))) {
                return
            }
        }
    }

    /** The name field's edits (the body of ProfileNameChangedFunction, the bound onProfileNameChanged). */
    fun onProfileNameUpdated(name: String) {
        // saveProfile reads this value only when the save starts, so edits made after that are not
        // sent.
        profileName.value = name
    }

    /**
     * The screen's save: the name and the picture (its URL, none while the picture is empty) go to
     * the server. While it saves, the button is off; once saved, the screen closes; a refused or
     * failed save shows the default error and drops the picked picture (the merged
     * LambdaDispatcher 8).
     */
    fun saveProfile() {
        // Uri.EMPTY marks no picture; takeIf turns it into null, so no URL is sent rather than an
        // empty one.
        val imageUri = _uiState.value.profileImageUri
        disposables.add(
            savePrivateUserProfileUseCase(profileName.value, imageUri.takeIf { it != Uri.EMPTY }?.toString())
                .applySchedulers()
                .doOnSubscribe { _uiState.update { it.copy(isProfileSaveLoading = true) } }
                .doFinally(StateUpdateRunnable(this))
                .subscribe(
                    { _uiState.update { it.copy(shouldCloseScreen = true) } },
                    { error ->
                        AppLogger.error("Failed to save profile", throwable = error)
                        // The message and the cleared picture are set in one update. For example,
                        // a failed save with a picked picture sets toastMessage to Error and
                        // profileImageUri to EMPTY, so the picture collector also receives EMPTY.
                        val message = FeedbackMessage.Error(StringRes(R.string.tmde_mobile_error_default_title))
                        _uiState.update { it.copy(profileImageUri = Uri.EMPTY, toastMessage = message) }
                    },
                )
        )
    }

    /**
     * Defaults: no picture, not saving, not closing, no message. Each field is watched on its own
     * by the collectors set up in onBind.
     */
    data class ProfileEditUIState(
        val profileImageUri: Uri = Uri.EMPTY,
        val isProfileSaveLoading: Boolean = false,
        val shouldCloseScreen: Boolean = false,
        val toastMessage: FeedbackMessage? = null
    )
}
