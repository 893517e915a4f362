/*
 * Holds the untyped "content" value of a delete response; its shape is left open as Any?.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CustomListDeleteResponseDto(
    @field:Json(name = "content")
    val content: Any?
)
