/*
 * Stops any scroll still running from flingEffect by cancelling the job stored in pendingScroll; a
 * null job is skipped.
 */
package com.evromex.android.myweek.presentation.week

import a_plugin.WeekPagerState
import androidx.compose.ui.geometry.Offset

@Suppress("UNUSED_PARAMETER")
internal suspend fun cancelPendingScroll(calendarState: WeekPagerState, offset: Offset) {
    calendarState.pendingScroll?.cancel()
}
