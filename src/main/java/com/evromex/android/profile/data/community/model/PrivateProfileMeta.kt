/*
 * Moshi model for a profile's meta object. It holds an optional "cloudinaryPublicId".
 */
package com.evromex.android.profile.data.community.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PrivateProfileMeta(
    @Json(name = "cloudinaryPublicId")
    val cloudinaryPublicId: String?
)
