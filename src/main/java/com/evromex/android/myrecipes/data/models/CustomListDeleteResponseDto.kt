package com.evromex.android.myrecipes.data.models

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Any? accepts whatever JSON value sits under "content", including null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CustomListDeleteResponseDto(
    @field:Json2(name = "content")
    val content: Any?
)
