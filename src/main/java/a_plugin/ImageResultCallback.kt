/*
 * Receives activity results for the recipe image upload fragment. Each result is logged, then
 * passed to the fragment's presenter. kind selects how the result is read: 0 is a TakePicture
 * success flag, 1 is a picked image Uri, and any other value is an edited picture Uri.
 */
package a_plugin

import android.net.Uri
import com.evromex.android.customerrecipes.presentation.image.CreatedRecipeImageUploadWebViewFragment

class ImageResultCallback(
    val that: CreatedRecipeImageUploadWebViewFragment,
    val kind: Int,
) : ResultCallback {
    override fun onResult(result : Any?) {
        when(kind){
            0 -> {
                val isSaved = result as Boolean

                AppLogger.instance.log("TakePicture contract: Image was saved: $isSaved")
                that.getPresenter2().onTakePictureResult(
                    isSaved,
                    false,
                    that.getRecipeId()?.let { UploadRequest(it, that.showImageConfirmation) },
                )
            }
            1 -> {
                val uri = result as Uri?

                AppLogger.instance.log("PickImage contract: Image URI was $uri")

                // A null Uri is only logged and never reaches the presenter.
                uri?.let {
                    that.getPresenter2().onPickImageResult(it, false, that.getRecipeId()?.let { id ->
                        UploadRequest(
                            id,
                            that.showImageConfirmation,
                        )
                    })
                }
            }
            else -> {
                with(result as Uri?) {
                    AppLogger.instance.log("CustomerRecipePictureEdit contract: Image URI was $this")
                    // As with kind 1, a null Uri stops after the log line.
                    this?.let { that.getPresenter2().onEditPictureResult(it) }
                }
            }
        }

    }
}
