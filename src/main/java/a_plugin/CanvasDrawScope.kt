/*
 * Forwards the drawing, clipping and transform calls of ColorFilterHolder to an
 * android.graphics.Canvas. Each call goes to whatever canvas the canvas property holds at that
 * moment, so the target canvas is set before drawing. Paints and paths arrive as abstract types
 * and are unwrapped to their Android objects. Points arrive packed into Long values and are split
 * back into two coordinates. Two Rect objects are kept between calls so image drawing reuses them.
 */
package a_plugin

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region

class CanvasDrawScope : ColorFilterHolder {
    var canvas = sharedCanvas
    /**
     * Created together with dstRect on the first drawImageRect call and overwritten on every later
     * call.
     */
    var srcRect: Rect? = null
    var dstRect: Rect? = null

    override fun scale(sx: Float, sy: Float) {
        canvas.scale(sx, sy)
    }

    override fun rotate(degrees: Float) {
        canvas.rotate(degrees)
    }

    override fun translate(dx: Float, dy: Float) {
        canvas.translate(dx, dy)
    }

    override fun concatMatrix(
        matrix: FloatArray
    ) {
        // Leaves the transform unchanged when isEmptyArray reports the array as empty.
        if (isEmptyArray(matrix)) return
        // A new Matrix is filled from the array by transposeMatrixValues and multiplied onto the
        // current canvas transform.
        val canvasMatrix = Matrix()
        transposeMatrixValues(canvasMatrix, matrix)
        canvas.concat(canvasMatrix)
    }

    override fun saveLayer(bounds: OffsetRect, paint: DrawPaint) {
        // The layer lasts until the matching restore, which composites it back using this paint.
        canvas.saveLayer(
            bounds.left, bounds.top, bounds.right, bounds.bottom, (paint as NativePaint).paint, Canvas.ALL_SAVE_FLAG
        )
    }

    override fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: DrawPaint
    ) {
        // useCenter is false, so no lines are drawn to the oval's centre.
        canvas.drawArc(
            left, top, right, bottom, startAngle, sweepAngle, false, (paint as NativePaint).paint
        )
    }

    override fun drawRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paint: DrawPaint
    ) {
        // paint must be a NativePaint; any other DrawPaint throws ClassCastException here and in
        // the other draw calls.
        canvas.drawRect(left, top, right, bottom, (paint as NativePaint).paint)
    }

    override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        rx: Float,
        ry: Float,
        paint: DrawPaint
    ) {
        canvas.drawRoundRect(left, top, right, bottom, rx, ry, (paint as NativePaint).paint)
    }

    override fun enableZ() {
        canvas.enableZ()
    }

    override fun disableZ() {
        canvas.disableZ()
    }

    override fun drawCircle(center: Long, paint: DrawPaint, radius: Float) {
        // center holds the x coordinate's float bits in its high 32 bits and y's in the low 32, so
        // high bits of 10f and low bits of 20f draw at (10, 20).
        canvas.drawCircle(
            Float.fromBits((center shr 32).toInt()), Float.fromBits((center and 0xffffffffL).toInt()), radius,
            (paint as NativePaint).paint
        )
    }

    override fun drawImageRect(
        image: DrawImage,
        srcOffset: Long,
        srcSize: Long,
        dstSize: Long,
        paint: DrawPaint
    ) {
        // Both rects are created together, so checking srcRect alone covers the dstRect!! below.
        if (srcRect == null) {
            srcRect = Rect()
            dstRect = Rect()
        }
        val bitmap = image.toBitmap()
        val src = srcRect!!
        // These Longs pack plain integers, not float bits: srcOffset (4, 8) with srcSize (16, 32)
        // gives the source rect 4, 8, 20, 40.
        val left = (srcOffset shr 32).toInt()
        val top = (srcOffset and 0xffffffffL).toInt()
        src.apply {
            this.left = left
            this.top = top
            this.right = left + (srcSize shr 32).toInt()
            this.bottom = top + (srcSize and 0xffffffffL).toInt()
        }
        val dst = dstRect!!
        dst.apply {
            // The destination always starts at the origin and takes its width and height from
            // dstSize.
            this.left = 0
            this.top = 0
            this.right = (dstSize shr 32).toInt()
            this.bottom = (dstSize and 0xffffffffL).toInt()
        }
        canvas.drawBitmap(bitmap, src, dst, (paint as NativePaint).paint)
    }

    override fun drawImage(
        image: DrawImage,
        paint: DrawPaint
    ) {
        canvas.drawBitmap(image.toBitmap(), 0f, 0f, (paint as NativePaint).paint)
    }

    override fun drawLine(start: Long, end: Long, paint: DrawPaint) {
        canvas.drawLine(
            Float.fromBits((start shr 32).toInt()), Float.fromBits((start and 0xffffffffL).toInt()),
            Float.fromBits((end shr 32).toInt()), Float.fromBits((end and 0xffffffffL).toInt()),
            (paint as NativePaint).paint
        )
    }

    override fun drawPath(shape: DrawPath, paint: DrawPaint) {
        // Only NativePath shapes work; any other shape throws UnsupportedOperationException
        // instead of a cast failure.
        canvas.drawPath(
            (shape as? NativePath)?.path
                ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path"),
            (paint as NativePaint).paint
        )
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, mode: Int) {
        // mode 0 maps to DIFFERENCE and every other value to INTERSECT.
        canvas.clipRect(left, top, right, bottom, if (mode == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT)
    }

    override fun clipPath(path: DrawPath, mode: Int) {
        canvas.clipPath(
            (path as? NativePath)?.path
                ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path"),
            if (mode == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT
        )
    }

    override fun save() {
        canvas.save()
    }

    override fun restore() {
        canvas.restore()
    }
}
