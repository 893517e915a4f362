package com.evromex.android.recipe.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both fields are optional, so an empty object yields a TagDto with both fields null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TagDto(
  @Json2(name = "id")
  val id: String?,
  @Json2(name = "name")
  val name: String?
)
