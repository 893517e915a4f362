package a_plugin

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File

/** What [TemporaryPhotoPresenter] asks of its screen. */
interface TemporaryPhotoView {
    /** Opens the device's files to pick a picture from. */
    fun onStopRequested()

    /** Opens the device's photo library to pick a picture from. */
    fun onPauseRequested()

    /** Shows the picture, now the screen's. */
    fun showImage(imageUri: Uri)

    /** Opens the picture to be cropped before it is the screen's. */
    fun openPictureEdit(pictureEditDetailInfo: PictureEditDetailInfo)
}

/** Creates an empty file in the app's cache for a camera photo: its URI. */
class CreateTemporaryFileUseCase(private val context: Context) {
    operator fun invoke(): Single<Uri> = Single.fromCallable { File.createTempFile("photo", ".jpg", context.cacheDir).toUri() }
}

/** Deletes the temporary file at a URI made by [CreateTemporaryFileUseCase]. */
class DeleteTemporaryFileUseCase {
    operator fun invoke(uri: String): Completable = Completable.fromAction { uri.toUri().path?.let { File(it).delete() } }
}
