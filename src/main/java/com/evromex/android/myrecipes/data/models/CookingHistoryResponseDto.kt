package com.evromex.android.myrecipes.data.models

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * The JSON key is "entries"; an absent or null key leaves cookingHistory null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CookingHistoryResponseDto(
  @field:Json2(name = "entries")
  val cookingHistory: List<CookingHistoryEntryDto>?
)
