/*
 * A click listener for the picture edit screen whose behavior is fixed by the constructor that
 * built it. Mode 0 asks the state machine to rotate the current picture by -90 degrees, shows a
 * loading view on the rotate icon and tracks the subscription. Mode 1 reads the photo view's
 * matrix, scale and display rectangle and hands them to PictureEditActivity.updateCrop.
 */
package a_plugin

import android.graphics.Matrix
import android.view.View
import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity
import com.evromex.android.foundation.presentation.extensions.applySingleSchedulers
import com.evromex.android.foundation.presentation.extensions.withLoadingView
import com.github.chrisbanes.photoview.PhotoView
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import io.reactivex.rxjava3.kotlin.subscribeBy

class PictureEditClickListener private constructor(
    val modifier: Int,
    val handler: PictureEditViews,
    val consumer: PictureEditActivity,
) : View.OnClickListener {
    /**
     * Passing the views first selects mode 1 (crop); passing the activity first selects mode 0
     * (rotate).
     */
    constructor(
        handler: PictureEditViews,
        consumer: PictureEditActivity,
    ) : this(
        1,
        handler,
        consumer,
    )

    constructor(
        consumer: PictureEditActivity,
        handler: PictureEditViews,
    ) : this(
        0,
        handler,
        consumer,
    )

    override fun onClick(v: View) {
        val output: PictureEditActivity = consumer
        val positionPixel: PictureEditViews = handler
        when (modifier) {
            0 -> {
                val input: PictureEditStateMachine = output.stateMachine
                val viewer: GarrorioLoadingImageView = positionPixel.rotateIcon
                // With no current picture the click does nothing.
                input.picture?.let { rotation ->
                    val rough =
                        input.rotatePictureUseCase
                            .execute(rotation, -90.0f)
                            .applySingleSchedulers()
                            .withLoadingView(viewer)
                            .subscribeBy(
                                PictureEditCallback(input, 4),
                                PictureEditCallback(input, 5),
                            )
                    input.disposables.add(rough)
                }
            }
            else -> {
                val other: Matrix = Matrix()
                val input: PhotoView = positionPixel.photoView
                other.set(input.x.c())
                // Matrix.getValues fills the 3x3 matrix as nine floats in row-major order.
                val bitmapMatrix: FloatArray = FloatArray(9)
                other.getValues(bitmapMatrix)
                val scale: Float = input.scale
                // When the photo view has no display rectangle, the crop update is skipped.
                input.getDisplayRect()?.let {
                    output.updateCrop(bitmapMatrix, scale, it)
                }
            }
        }
    }
}
