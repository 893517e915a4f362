/*
 * Runs one of several actions on a ProfileEditActivity, chosen by actionId, as a function that
 * takes no arguments. Id 0 builds a parameter list from the activity. Id 1 reads the edit data
 * from the "action data" intent extra. Id 2 saves the profile, uploads a local image afterwards
 * and reports each stage to the presenter. Any other id shows the edit action sheet. Ids 2 and
 * above reload the page first and return Unit.
 */
package a_plugin

import android.net.Uri
import android.os.Parcelable
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy

class ProfileEditAction(
    private val activity: ProfileEditActivity,
    val actionId: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (actionId) {
            0 -> return CommonUtils.createParameterList(activity, activity, null)
            // Gives null when the extra is missing or is not a ProfileEditIntentData.
            1 -> return (activity.intent.getParcelableExtra<Parcelable>("action data") as? ProfileEditIntentData)
            2 -> {
                activity.reloadPageInternal()
                val presenter = activity.presenter
                val state = presenter.stateStore.state
                // Uri.EMPTY means no image is chosen. imageUrl is then null and the profile is
                // saved without an image.
                val imageUrl = if (state.value.imageUri != Uri.EMPTY) state.value.imageUri.toString() else null
                val updateProfile = presenter.updateProfileUseCase
                val profileName = presenter.profileName.value
                val isDefaultImage = state.value.imageUri == Uri.EMPTY
                // A null address gives false here. Any non-null address not starting with "http"
                // counts as local and is uploaded below.
                val isRemoteImage = imageUrl?.startsWith("http") ?: false
                val saveProfile = if (imageUrl == null) {
                    val profileRepository = updateProfile.profileRepository
                    // On this branch isDefaultImage is always true. The profile is reloaded with
                    // true, then saved with the new name.
                    profileRepository.loadProfile(true)
                        .flatMapCompletable { profile ->
                            profileRepository.saveProfile(profile, profileName, isDefaultImage)
                        }
                } else {
                    // The user profile is loaded only for its userId, which is then saved together
                    // with the name, the image address and the remote flag.
                    updateProfile.userProfileSource.load { profile -> profile }
                        .map { profile -> profile.userId }
                        .flatMapCompletable { userId ->
                            updateProfile.saveProfileWithImage(userId, profileName, imageUrl, isRemoteImage)
                        }
                }
                // A local image still has to be uploaded after the profile is saved
                val uploadImage = if (imageUrl != null && !isRemoteImage) {
                    updateProfile.imageUploader.upload(imageUrl)
                } else {
                    Completable.complete()
                }
                // The upload starts only after the save completes. A failing save skips the upload
                // and ends in onSaveError. onSaveFinished runs after either success or error, but
                // not on dispose.
                val disposable = saveProfile.andThen(uploadImage)
                    .applySchedulers()
                    .doOnSubscribe { presenter.onSaveStarted() }
                    .doAfterTerminate { presenter.onSaveFinished() }
                    .doOnDispose { presenter.onSaveDisposed() }
                    .subscribeBy(
                        onError = { presenter.onSaveError(it) },
                        onComplete = { presenter.onSaveSuccess() }
                    )
                // The subscription is kept in presenter.disposables, so clearing that collection
                // can cancel an unfinished save.
                presenter.disposables.add(disposable)
                return Unit
            }
            else -> {
                with(activity) {
                    reloadPageInternal()
                    showActionSheetWithDefaults(
                        menuItems = mutableListOf<ActionItem>().apply {
                            val data = intentData.value
                            // Photo items are offered only when intent data exists and allows
                            // image upload.
                            if (data != null && data.imageUploadEnabled) {
                                // Touches the presenter before the photo items are built
                                presenter
                                val photoItems = mutableListOf<ActionItem>()
                                for (item in PhotoMenuItem.values()) {
                                    photoItems.add(ActionItem(item))
                                }
                                val pickerContext = photoPicker.activity
                                // The picker counts as available if the system picker exists or a
                                // provider is found for the picker's activity.
                                // filterPhotoMenuItems receives this flag.
                                val isPhotoPickerAvailable = PhotoPickerSupport.isSystemPickerAvailable() ||
                                    PhotoPickerSupport.findPickerProvider(pickerContext) != null
                                filterPhotoMenuItems(photoItems, isPhotoPickerAvailable)
                                addAll(photoItems)
                            }
                            // Choose avatar is always offered. Delete photo is offered only when
                            // profileImageUrl is not blank.
                            add(ActionItem(MainProfileProfileEditMenuItemEvent.CHOOSE_AVATAR))
                            if (profileImageUrl.isNotBlank()) add(ActionItem(DeletePhotoMenuItemEvent.DELETE_PHOTO))
                        },
                        resultHandler = this::handleActionSheetResult
                    )
                }
                return Unit
            }
        }
    }
}
