package a_plugin

import android.net.Uri

/** A created recipe's page that takes a picture: it opens the camera, the file browser or the photo library. */
interface ImageUploadView : WebViewHost {
    fun openFileBrowser()

    fun openPhotoLibrary()

    /** The camera is opened to write its photo at [photoUriString]. */
    fun onPhotoUriSelected(photoUriString: String)

    /** A picture was chosen. */
    fun onProfileImageSelected(profileUri: Uri)
}
