/*
 * Holds the links of a planning home response, each stored under a namespaced JSON name such as
 * "planning:api-my-day". Every link is nullable, so a response that leaves one out still parses
 * and that property is simply null.
 */
package com.evromex.android.foundation.data.home.planning

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@JsonClass(generateAdapter = true)
@Keep
data class PlanningHomeLinksDto(
    @field:Json(name = "self") val self: LinkDto?,
    @field:Json(name = "planning:api-my-week") val planningApiMyWeek: LinkDto?,
    @field:Json(name = "planning:api-my-day") val planningApiMyDay: LinkDto?,
    @field:Json(name = "planning:api-my-week-enhanced-from-date") val planningApiMyWeekEnhancedFromDate: LinkDto?,
    @field:Json(name = "planning:api-my-day-enhanced") val planningApiMyDayEnhanced: LinkDto?,
    @field:Json(name = "planning:api-my-day-enhanced-recipes") val planningApiMyDayEnhancedRecipes: LinkDto?,
    @field:Json(name = "planning:api-my-day-enhanced-move-recipe") val planningApiMyDayEnhancedMoveRecipe: LinkDto?
) : ScsDto()
