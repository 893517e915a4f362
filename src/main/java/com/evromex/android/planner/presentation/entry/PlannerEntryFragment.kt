/*
 * Shows the planner entry screen by inflating its layout, and turns calendar-visibility toggles
 * into a CalendarViewState passed to setViewState.
 */
package com.evromex.android.planner.presentation.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.garrorio.evromex.R
import org.koin.androidx.scope.fragmentScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import plannerentry.CalendarViewState
import plannerentry.PlannerEntryView
import plannerentry.PlannerEntryViewModel

class PlannerEntryFragment : BaseFragment(), PlannerEntryView {

    /**
     * The view model is resolved with this fragment and its Koin fragment scope as injection
     * parameters.
     */
    override val viewModel: PlannerEntryViewModel by inject {
        parametersOf(this, fragmentScope())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_planner_entry, container,
            false)
    }

    /**
     * true gives CalendarViewState.visible() and false gives hidden().
     */
    override fun onCalendarViewToggled(isCalendarViewVisible: Boolean) = setViewState(
        if (isCalendarViewVisible) CalendarViewState.visible() else CalendarViewState.hidden()
    )
}
