/*
 * Holds the single signature string that Moshi reads from and writes to the JSON key "signature".
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class SignatureDto(
    @field:Json(name = "signature") val signature: String,
)
