/*
 * When called, rotates the held bitmap by rotationDegrees into a new bitmap and converts it to a
 * model through the processor's mapper.
 */
package a_plugin

import android.graphics.Bitmap
import android.graphics.Matrix
import java.util.concurrent.Callable

class RotateBitmapCallable(
    private val rotationDegrees: Float,
    private val bitmapProcessor: BitmapContentResolver,
    private val bitmapHolder: BitmapDomainModel
) : Callable<Any?> {
    override fun call(): Any? {
        val matrix = Matrix()
        matrix.postRotate(rotationDegrees)

        val mapper = bitmapProcessor.mapper
        val bitmap = bitmapHolder.value as Bitmap
        val rotationMatrix = Matrix()
        rotationMatrix.postRotate(rotationDegrees)
        // Filtering is on, and the output takes the rotated bounds, so 90 degrees turns 400x300
        // into 300x400.
        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotationMatrix, true)

        return mapper.toModel(rotatedBitmap)
    }
}
