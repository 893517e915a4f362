package a_plugin

import android.graphics.Canvas

/**
 * Returns the Android canvas wrapped by this Compose canvas.
 */
val ComposeCanvas.android: Canvas get() = (this as AndroidCanvas).internalCanvas

/**
 * Holds a shared Android canvas instance.
 */
object CanvasUtils {
    /**
     * One shared Canvas, created once, with no bitmap attached.
     */
    val canvas: Canvas = Canvas()
}
