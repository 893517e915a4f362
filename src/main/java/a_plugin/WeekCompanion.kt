/*
 * Single shared DaySegment instance that adds no members of its own.
 */
package a_plugin

import com.evromex.android.myweek.presentation.week.DaySegment

public object WeekCompanion : DaySegment()
