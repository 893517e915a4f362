/*
 * Holds user profile fields parsed from a JSON user-info object. Every field is nullable, the
 * "sub" key maps to dcid, and the nested "customFields" object maps to UserCustomFieldsDto.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class UserInfoDto(
    @Json(name = "email")
    val email: String?,
    @Json(name = "given_name")
    val givenName: String?,
    @Json(name = "family_name")
    val familyName: String?,
    @Json(name = "sub")
    val dcid: String?,
    @Json(name = "roles")
    val roles: List<String>?,
    @Json(name = "customFields")
    val customFields: UserCustomFieldsDto?,
)
