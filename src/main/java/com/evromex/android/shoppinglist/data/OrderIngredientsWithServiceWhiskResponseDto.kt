package com.evromex.android.shoppinglist.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * landingUrl has no default, so a response lacking it fails to parse.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class OrderIngredientsWithServiceWhiskResponseDto(
  @field:Json2(name = "landingUrl")
  val landingUrl: String
)
