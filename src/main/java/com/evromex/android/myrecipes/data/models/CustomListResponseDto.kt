package com.evromex.android.myrecipes.data.models

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * There are no defaults, so a missing code, content or message key yields null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CustomListResponseDto(
    @field:Json2(name = "code")
    val code: String?,
    @field:Json2(name = "content")
    val content: CollectionDto?,
    @field:Json2(name = "message")
    val message: String?
)
