/*
 * Defines a suspend lookup that returns an Outcome-wrapped TodayDto for a given date string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.repository

import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TodayDto
import a_plugin.Outcome

interface TodayRepository {

    suspend fun getToday(date: String): Outcome<TodayDto>
}
