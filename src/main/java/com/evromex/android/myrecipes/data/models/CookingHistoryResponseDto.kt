/*
 * Holds the cooking history list, which the JSON names "entries" and Kotlin calls cookingHistory.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CookingHistoryResponseDto(
  @field:Json(name = "entries")
  val cookingHistory: List<CookingHistoryEntryDto>?
)
