/*
 * Request body for an image upload: a required image string and an optional ownership flag that
 * defaults to null when omitted.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
internal data class CustomerRecipeImageUploadRequestDto(
    @Json(name = "image") val image: String,
    @Json(name = "isImageOwnedByUser") val isImageOwnedByUser: Boolean? = null
)
