/*
 * Inset helpers for views: toolbars and lists of views register actions through doOnApplyInsets,
 * while buttons and generic views attach listeners through an Insetter built on each call.
 */
package a_plugin

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import com.garrorio.uicomponents.android.GarrorioButton

fun Toolbar.applyToolbarInsets() {
    doOnApplyInsets(action = ViewInsetsAction(22))
}

fun GarrorioButton.applyButtonStyle(
    isPrimaryButton: Boolean,
    isFullWidthButton: Boolean
){
    Insetter.Builder()
        .setOnApplyInsetsListener(ButtonInsetsListener(isPrimaryButton, isFullWidthButton))
        .build().apply(this)
}

/**
 * Registers the same block separately on each view, so each view handles its own insets.
 */
fun List<View>.applyInsetsToAll(block: (view: View) -> Unit) {
    forEach { view ->
        view.doOnApplyInsets(action = block)
    }
}

/**
 * The callback receives the raw window insets each time they are applied to this view.
 */
fun View.setInsetsListener(onInsetsReceived: (windowInsets: WindowInsetsCompat) -> Unit) {
    Insetter.Builder()
        .setOnApplyInsetsListener(InsetsReceivedListener(onInsetsReceived, 5))
        .build().apply(this)
}
