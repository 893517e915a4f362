/*
 * Unlike AfterMeasuredListener, it stays registered and calls the callback on every layout pass
 * where the view has nonzero size.
 */
package com.evromex.android.foundation.presentation.extensions

import android.view.View
import android.view.ViewTreeObserver

class ObserveMeasureListener(
    private val view: View,
    private val function: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            function.invoke(view)
        }
    }
}
