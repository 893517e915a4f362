/*
 * Runs a callback once, at the first layout pass that gives the view a nonzero width and height.
 */
package com.evromex.android.foundation.presentation.extensions

import android.view.View
import android.view.ViewTreeObserver

class AfterMeasuredListener(
    private val view: View,
    private val function: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing first means a layout triggered by the callback cannot invoke it again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            function.invoke(view)
        }
    }
}
