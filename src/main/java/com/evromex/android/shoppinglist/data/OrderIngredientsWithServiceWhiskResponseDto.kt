/*
 * Carries the single required landingUrl string from a JSON response, with its Moshi adapter
 * generated.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
public data class OrderIngredientsWithServiceWhiskResponseDto(
  @field:Json(name = "landingUrl")
  val landingUrl: String
)
