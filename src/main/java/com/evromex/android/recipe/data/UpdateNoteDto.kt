package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * text must be present and non-null in incoming JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UpdateNoteDto(
  @field:Json2(name = "text")
  val text: String
)
