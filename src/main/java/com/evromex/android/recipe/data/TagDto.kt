/*
 * Holds a tag's id and name; JSON may omit either or send null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TagDto(
  @Json(name = "id")
  val id: String?,
  @Json(name = "name")
  val name: String?
)
