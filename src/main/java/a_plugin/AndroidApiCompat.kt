/*
 * Collects thin wrappers over Android framework calls: display cutouts, icons, window metrics,
 * accessibility state, vibration, canvas culling, system bars, content capture, editor text,
 * outlines and surface frame rates. The object holds no state, and each member hands its arguments
 * to one platform call or a short chain of them. Only screenWidthInPx, canVibratePrimitives and
 * setStatusBarAppearance branch on VERSION.SDK_INT; the other members call their API directly.
 */
package a_plugin

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Vibrator
import android.util.Log
import android.util.TypedValue
import android.view.DisplayCutout
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.graphics.AndroidPath

object AndroidApiCompat {
    fun createDisplayCutout(
        safeInsets: Insets,
        boundLeft: Rect,
        boundTop: Rect,
        boundRight: Rect,
        boundBottom: Rect,
        waterfallInsets: Insets
        ): DisplayCutout = DisplayCutout(
        /* safeInsets = */ safeInsets,
        /* boundLeft = */ boundLeft,
        /* boundTop = */ boundTop,
        /* boundRight = */ boundRight,
        /* boundBottom = */ boundBottom,
        /* waterfallInsets = */ waterfallInsets
    )

    fun createAdaptiveBitmapIcon(contentUri: Uri): Icon =
        Icon.createWithAdaptiveBitmapContentUri(contentUri)

    /**
     * Uses the system-wide display metrics rather than a context's, so at a density of 2.0, 8dp
     * becomes 16px.
     */
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        /* unit = */ TypedValue.COMPLEX_UNIT_DIP,
        /* value = */ dp,
        /* metrics = */ Resources.getSystem().displayMetrics
    )

    fun getWindowBounds(windowManager: WindowManager): Rect =
        windowManager.currentWindowMetrics.bounds

    /**
     * Below API 30 the real display size, including system decorations, is read into a Point; from
     * API 30 the width of the current window metrics bounds is used.
     */
    val Context.screenWidthInPx: Float
        get() {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = if (VERSION.SDK_INT < VERSION_CODES.R) {
                with (Point()) {
                    windowManager.defaultDisplay.getRealSize(/* outSize = */ this)
                    this.x
                }
            } else windowManager.currentWindowMetrics.bounds.width()
            return width.toFloat()
        }

    fun getStateDescription(
        accessibilityNodeInfo: AccessibilityNodeInfo
    ): CharSequence? = accessibilityNodeInfo.stateDescription

    fun getWaterfallInsets(displayCutout: DisplayCutout): Insets =
        displayCutout.waterfallInsets

    /**
     * Returns false below API 31 without touching the Vibrator, because && stops evaluation there;
     * on API 31 and up a missing vibrator service throws NullPointerException from !!, and all
     * three listed primitive ids must be supported for the result to be true.
     */
    fun canVibratePrimitives(context: Context): Boolean =
        VERSION.SDK_INT >= VERSION_CODES.S && with (context.getSystemService(Vibrator::class.java)!!) {
            areAllPrimitivesSupported(1, 7, 2)
        }

    /**
     * True when the rectangle, in current canvas coordinates, lies wholly outside the clip, so
     * drawing it can be skipped.
     */
    fun isQuickRejectRect(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Boolean = canvas.quickReject(left, top, right, bottom)

    fun isQuickRejectPath(
        canvas: Canvas,
        path: Path
    ): Boolean = canvas.quickReject(path)

    fun isQuickRejectRectF(
        canvas: Canvas,
        rect: RectF
    ): Boolean = canvas.quickReject(rect)

    // Clears SYSTEM_UI_FLAG_LAYOUT_STABLE when the decor fits system windows, sets it otherwise
    @Suppress("DEPRECATION")
    fun setSystemUiLayoutStable(window: Window, systemWindowsAvailable: Boolean) {
        // The bitwise or and the and-with-inverse change only SYSTEM_UI_FLAG_LAYOUT_STABLE,
        // keeping every other visibility flag already set on the decor view.
        with (window.decorView) {
            systemUiVisibility = if (!systemWindowsAvailable) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
        }
        setDecorFitsSystemWindows(window, decorFitsSystemWindows = systemWindowsAvailable)
    }

    fun setDecorFitsSystemWindows(
        window: Window,
        decorFitsSystemWindows: Boolean
    ): Unit = window.setDecorFitsSystemWindows(decorFitsSystemWindows)

    fun setContentCaptureImportant(view: View): Unit =
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES)

    /**
     * Passing 0 as subTextStart declares that the given text starts at the first character of the
     * editor's full text.
     */
    fun setInitialSurroundingSubText(
        editorInfo: EditorInfo,
        subText: CharSequence
    ): Unit = with (editorInfo) { setInitialSurroundingSubText(/* subText = */ subText, /* subTextStart = */ 0) }

    /**
     * Only an AndroidPath can be unwrapped to its framework Path; any other Compose Path
     * implementation throws UnsupportedOperationException, and the outline is left unchanged.
     */
    fun setOutlinePath(
        outline: Outline,
        path: androidx.compose.ui.graphics.Path
    ): Unit = when (path) {
        is AndroidPath -> outline.setPath(path.internalPath)
        else -> throw UnsupportedOperationException(
            "Unable to obtain android.graphics.Path"
        )
    }

    fun setStateDescription(
        accessibilityNodeInfo: AccessibilityNodeInfo,
        stateDescription: CharSequence
    ) {
        with (accessibilityNodeInfo) { this.stateDescription = stateDescription }
    }

    /**
     * A rate of 0F goes with the default compatibility and any other rate with FIXED_SOURCE; an
     * IllegalStateException from the surface is logged and swallowed rather than reaching the
     * caller.
     */
    fun setFrameRateCompat(
        surface: Surface,
        frameRate: Float
    ) {
        try {
            surface.setFrameRate(
                /* frameRate = */ frameRate,
                /* compatibility = */ if (frameRate == 0F) {
                    Surface.FRAME_RATE_COMPATIBILITY_DEFAULT
                } else Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE
            )
        } catch (exception: IllegalStateException) {
            Log.e("AndroidApiCompat", "Failed to call Surface.setFrameRate", exception)
        }
    }

    /**
     * The labelled this is needed because inside run, this is the chosen Int; true maps to VISIBLE
     * and false to GONE.
     */
    fun View.setVisibleOrGone(visible: Boolean): Unit =
        when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }.run { this@setVisibleOrGone.visibility = this }

    /**
     * From API 30 the insets controller is used, and a null controller changes nothing; earlier
     * versions toggle SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view. A null statusBarColor
     * keeps the current color.
     */
    fun Window.setStatusBarAppearance(lightStatusBar: Boolean, statusBarColor: Int?) {
        when {
            VERSION.SDK_INT >= VERSION_CODES.R -> {
                val controller: WindowInsetsController? = insetsController
                // The mask limits the change to APPEARANCE_LIGHT_STATUS_BARS, which is set when
                // lightStatusBar is true and cleared by passing 0 otherwise.
                controller?.setSystemBarsAppearance(
                    if (lightStatusBar) {
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    } else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            else -> decorView.run {
                systemUiVisibility = when (lightStatusBar) {
                    true -> {
                        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    else -> {
                        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
            }
        }
        if (statusBarColor != null) this.statusBarColor = statusBarColor
    }
}
