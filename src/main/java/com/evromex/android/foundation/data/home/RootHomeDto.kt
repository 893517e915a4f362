/*
 * Moshi model for the root home response, holding only the required _links object.
 */
package com.evromex.android.foundation.data.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RootHomeDto(
    @Json(name = "_links") val links: RootHomeLinksDto
)
