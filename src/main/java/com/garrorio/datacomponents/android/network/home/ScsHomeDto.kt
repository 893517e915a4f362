/*
 * Wraps the object found under the _links key, typed as some ScsDto subtype.
 */
package com.garrorio.datacomponents.android.network.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ScsHomeDto<Links : ScsDto>(
    @Json(name = "_links") val links: Links
)
