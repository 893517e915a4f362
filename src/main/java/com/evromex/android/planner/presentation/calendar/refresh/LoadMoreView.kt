/*
 * A FrameLayout that meets ViewWrapper by returning itself as its view, usable from XML or code
 * through the overloaded constructors.
 */
package com.evromex.android.planner.presentation.calendar.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class LoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewWrapper {


    override val view: View
        get() = this
}
