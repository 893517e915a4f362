package com.evromex.android.foundation.data.imageupload

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Non-null: the adapter throws when this field is missing or null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SignatureDto(
    @field:Json2(name = "signature") val signature: String,
)
