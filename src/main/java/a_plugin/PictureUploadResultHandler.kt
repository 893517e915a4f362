/*
 * Handles the two outcomes of a recipe picture operation on the presenter's view. Kind 0 treats
 * the value as a bitmap result and shows it; any other kind treats it as a failure, logs it and
 * shows a message.
 */
package a_plugin

import android.graphics.Bitmap
import android.widget.ImageView
import com.evromex.android.customerrecipes.presentation.edit.picture.CreatedRecipePictureConfirmationActivity

class PictureUploadResultHandler(
    private val mapper: CustomerRecipeImagePresenter,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val domainModel = value as BitmapDomainModel
                val view = mapper.view
                val bitmap = domainModel.value as Bitmap
                // Requires the view to be CreatedRecipePictureConfirmationActivity; clipToOutline
                // then clips the image to its outline.
                val activity = view as CreatedRecipePictureConfirmationActivity
                val pictureImage = activity.binding.pictureImage as ImageView
                pictureImage.setImageBitmap(bitmap)
                pictureImage.clipToOutline = true
            }

            else -> {
                val throwable = value as Throwable
                Logger.tree.e(throwable, "save customer recipe image failed")
                MessageDisplay.showMessage(
                    mapper.view,
                    if (throwable is PictureModeratedException) {
                        com.garrorio.evromex.R.string.tmde_general_imageupload_picturewasmoderated
                    } else {
                        com.garrorio.evromex.R.string.tmde_mobile_error_default_title
                    }
                )
            }
        }
    }
}
