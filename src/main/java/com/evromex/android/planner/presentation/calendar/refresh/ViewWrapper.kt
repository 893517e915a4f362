package com.evromex.android.planner.presentation.calendar.refresh

import android.view.View

/** A view the planner's refresh layout shows while it loads (its header and bottom views). */
interface ViewWrapper {
    val view: View
}
