/*
 * Presenter for a picture editing screen that crops a bitmap from matrix values and the displayed
 * rectangle, saves the crop to cache, and shows a bitmap in the activity's photo view while
 * releasing the one it replaces.
 */
package a_plugin

import android.graphics.Bitmap
import android.graphics.RectF
import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity

open class PictureEditPresenter(
    val view: CustomerRecipeImageView,
    val loadPictureFileUseCase: LoadPictureFileUseCase,
    val resizeBitmapUseCase: RepositoryHolder30,
    val mapper: BitmapMapper,
    val rotateBitmapUseCase: RotateBitmapUseCase,
    val loadFileExifOrientationUseCase: ProductRepositoryHolder2,
    val cropPictureUseCase: RepositoryHolder34,
    val saveBitmapToCacheUseCase: SaveBitmapToCacheUseCase,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The bitmap now on screen; it is recycled as soon as another one is shown.
     */
    var currentBitmap: BitmapDomainModel? = null

    var scale: Float = DEFAULT_VALUE.toFloat()

    /**
     * The crop uses the display rectangle's width and height, and saving to cache is chained
     * through flatMap, so it runs only on the crop's result.
     */
    fun cropBitmap(bitmapModel: BitmapDomainModel, matrixValues: FloatArray, width: Float, displayRect: RectF,) =
        cropPictureUseCase(
            bitmapModel,
            matrixValues,
            width,
            displayRect.width(),
            displayRect.height(),
        ).flatMap { saveBitmapToCacheUseCase(it) }

    fun showBitmap(bitmap: BitmapDomainModel) {
        // The previous bitmap's memory is freed before the reference is overwritten.
        currentBitmap?.let {
            (it.bitmap as Bitmap).recycle()
        }
        currentBitmap = bitmap
        (bitmap.bitmap as Bitmap).let { bitmapImage ->
            (view as PictureEditActivity).binding().photoView.apply {
                setImageBitmap(bitmapImage)
                // Asks for a new layout pass so the view is measured again for the new bitmap.
                requestLayout()
            }
        }
    }
}
