/*
 * Tracks the temporary file for a camera photo: onPlay asks createTemporaryFileUseCase for a file
 * and keeps its uri as a string, onSeek consumes that uri and opens the picture editor when a new
 * image was added, and onPlayUri deletes the pending file before showing the chosen image.
 * onPlayFromBundle writes the uri to the outgoing Bundle, and onExtrasChanged reads it back after
 * recreation. Each Rx subscription is added to the disposables of the activity's presenter, and
 * failures are only logged.
 */
package a_plugin

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.core.net.toUri

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.mvp.MvpActivity

import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Handles temporary photos being taken by e.g. the camera.
 */
class TemporaryPhotoPresenter(
    private val createTemporaryFileUseCase: CreateTemporaryFileUseCase,
    private val deleteTemporaryFileUseCase: DeleteTemporaryFileUseCase,
    private val view: TemporaryPhotoView,
    private val activity: MvpActivity,
) : MediaPlaybackCallbacks {

    companion object {
        const val NOT_SET = 0
        private const val BUNDLE_TEMPORARY_FILE_URI = "temporary camera photo uri"
    }

    /**
     * Null means no temporary file is pending; each consumer reads it and then resets it.
     */
    private var temporaryCameraPhotoUri: String? = null

    /**
     * Restores the uri of the temporary camera photo from the saved state.
     */
    override fun onExtrasChanged(savedInstanceState: Bundle) {
        // getString returns null when the key is absent, so restoring from a Bundle without it
        // clears any pending uri.
        temporaryCameraPhotoUri = savedInstanceState.getString(BUNDLE_TEMPORARY_FILE_URI)
    }

    override fun onPlay() {
        // The uri is stored only on success; on failure the previous value is kept.
        createTemporaryFileUseCase()
            .applySchedulers()
            .subscribeBy(
                onError = { throwable ->
                    AppLogger.error("Error while handling temporary local photos.", throwable = throwable)
                },
                onSuccess = { uri ->
                    temporaryCameraPhotoUri = uri.toString()
                },
            ).also { activity.getPresenter().disposables.add(it) }
    }

    override fun onSeek(addedNewImage: Boolean, roundCrop: Boolean, originalSize: Parcelable?) {
        val cachedTemporaryFileUri = temporaryCameraPhotoUri
        // Cleared before the check, so a stored uri is used at most once, whether or not a new
        // image was added.
        temporaryCameraPhotoUri = null
        if (addedNewImage) {
            // For example, a null or blank uri (e.g. when onPlay never succeeded) only logs an
            // error, and no editor opens.
            if (!cachedTemporaryFileUri.isNullOrBlank()) {
                onPrepareUri(cachedTemporaryFileUri.toUri(), roundCrop, originalSize)
            } else {
                val errorMessage =
                    "Photo taken was passed as successful, but the temporaryCameraPhotoUri was not set"
                AppLogger.error(errorMessage)
            }
        }
    }

    override fun onStop() {
        view.onStopRequested()
    }

    override fun onPlayUri(imageUri: Uri) {
        val temporaryFileUri = temporaryCameraPhotoUri?.toUri()
        // With a pending file, the image is shown only after the delete completes; if the delete
        // fails, the error is logged and showImage is never called.
        if (temporaryFileUri != null) {
            val uri = temporaryFileUri.toString()
            deleteTemporaryFileUseCase(uri)
                .applySchedulers()
                .subscribeBy(
                    onError = { throwable ->
                        AppLogger.error("Error while deleting old temporary photo file.", throwable = throwable)
                    },
                    onComplete = {
                        view.showImage(imageUri)
                    },
                ).also { activity.getPresenter().disposables.add(it) }
        } else {
            view.showImage(imageUri)
        }
        // Reset right away, before the asynchronous delete finishes; the delete already received
        // its own copy of the uri.
        temporaryCameraPhotoUri = null
    }

    override fun onPlayFromBundle(outState: Bundle) {
        outState.putString(BUNDLE_TEMPORARY_FILE_URI, temporaryCameraPhotoUri)
    }

    override fun onPrepareUri(
        imageUri: Uri,
        roundCrop: Boolean,
        originalSize: Parcelable?,
    ) {
        // The uri is passed on as a string, and originalSize travels unchanged as
        // additionalInformation.
        val pictureEditDetailInfo = PictureEditDetailInfo(
            pictureUri = imageUri.toString(),
            useRoundEditMask = roundCrop,
            additionalInformation = originalSize,
        )
        view.openPictureEdit(pictureEditDetailInfo)
    }

    override fun onPause() {
        view.onPauseRequested()
    }
}
