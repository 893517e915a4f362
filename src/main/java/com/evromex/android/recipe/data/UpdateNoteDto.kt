/*
 * Carries the new text of a note as a single required JSON string.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class UpdateNoteDto(
  @field:Json(name = "text")
  val text: String
)
