/*
 * Moshi model for the userInfo object of a private profile response. It has nullable username,
 * description and picture fields, each mapped to the JSON key of the same name.
 */
package com.evromex.android.profile.data.community.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PrivateProfileUserInfoDto(
    @Json(name = "username")
    val username: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "picture")
    val picture: String?
)
