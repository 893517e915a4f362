/*
 * Response for custom list calls: "code" and "message" strings plus a CollectionDto under
 * "content"; any field may be null.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CustomListResponseDto(
    @field:Json(name = "code")
    val code: String?,
    @field:Json(name = "content")
    val content: CollectionDto?,
    @field:Json(name = "message")
    val message: String?
)
