/*
 * Moshi model for the private profile response. All four fields are nullable, so missing or null
 * JSON values parse as null. userInfo and meta hold the nested DTOs.
 */
package com.evromex.android.profile.data.community.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PrivateProfileResponseDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "isPublic")
    val isPublic: Boolean?,
    @Json(name = "userInfo")
    val userInfo: PrivateProfileUserInfoDto?,
    @Json(name = "meta")
    val meta: PrivateProfileMeta?
)
