package com.evromex.android.planner.presentation.entry

import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.garrorio.evromex.R
import plannerentry.CalendarViewState

/** Shows the planner's calendar, or its overview (the list), in the entry's content. */
internal fun PlannerEntryFragment.setViewState(state: CalendarViewState) {
    val fragment = if (state.isCalendarViewVisible) PlannerCalendarFragment.newInstance() else PlannerListFragment.newInstance()
    childFragmentManager.beginTransaction().replace(R.id.planner_entry_content, fragment).commit()
}
