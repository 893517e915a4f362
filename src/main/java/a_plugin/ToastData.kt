package a_plugin

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * A toast of the design system: its text, its kind, how long it shows (milliseconds) and whether
 * it carries the icon of a dismissible toast.
 */
data class ToastData(
    val message: String,
    val type: ToastType,
    val duration: Long = 4000L,
    val dismissible: Boolean = false,
)

/** The colours and icon a toast of one [ToastType] is drawn with. */
data class ToastStyle(
    val backgroundColor: Color,
    val iconTint: Color,
    val textColor: Color,
    @DrawableRes val iconRes: Int,
)
