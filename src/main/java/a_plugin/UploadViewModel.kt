package a_plugin

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import org.koin.core.component.inject

/**
 * The presenter of a created recipe's page that takes a picture: it opens the source picked (a new photo goes to
 * the media store) and hands the chosen picture to the screen.
 */
open class UploadViewModel(
    private val uploadView: ImageUploadView,
    mvpPresenterParams: MvpPresenterParams,
) : RecipePresenter(uploadView, mvpPresenterParams) {

    private val context: Context by inject()

    /** Where the camera writes its photo, kept across the camera's screen. */
    private var photoUri: Uri? = null

    fun takePhoto() {
        photoUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        photoUri?.let { uploadView.onPhotoUriSelected(it.toString()) }
    }

    fun browseFiles() = uploadView.openFileBrowser()

    fun pickFromLibrary() = uploadView.openPhotoLibrary()

    /** The camera's answer: a saved photo is the chosen picture. */
    fun onTakePictureResult(isSaved: Boolean) {
        if (isSaved) photoUri?.let { onMediaSelected(it) }
    }

    fun onMediaSelected(uri: Uri) = uploadView.onProfileImageSelected(uri)

    fun saveState(outState: Bundle) {
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    fun restoreState(savedState: Bundle) {
        photoUri = savedState.getParcelable(KEY_PHOTO_URI)
    }

    private companion object {
        const val KEY_PHOTO_URI = "photo uri key"
    }
}
