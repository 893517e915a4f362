/*
 * Hosts the planner screens, starting with the calendar and handing a new calendar or overview
 * fragment to showFragment when a navigation interface asks for it. It also exposes a lazily
 * created Navigator through getNavigator.
 */
package com.evromex.android.planner.presentation

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import base.LegacyBaseActivity
import base.NavigationHost
import a_plugin.Navigator
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment as PlannerOverviewFragment
import com.garrorio.evromex.R.layout as Layouts
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import navigation.OverviewNavigation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import shared.CalendarNavigation

class PlannerActivity : LegacyBaseActivity(), NavigationHost, CalendarNavigation, OverviewNavigation {

    /**
     * Koin resolves it on first access, with this activity as the parameter, and SYNCHRONIZED lets
     * concurrent first reads share one instance.
     */
    private val navigator: Lazy<Navigator> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }

    override fun getNavigator() = navigator.value

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_planner)
        // Restored fragments survive recreation, so the calendar is added only on a fresh start.
        if (supportFragmentManager.fragments.isEmpty()) {
            showCalendar()
        }
    }

    override fun showCalendar() {
        showFragment(PlannerCalendarFragment.newInstance())
    }

    override fun showOverview() {
        showFragment(PlannerOverviewFragment.newInstance())
    }
}
