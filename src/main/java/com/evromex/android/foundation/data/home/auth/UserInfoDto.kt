package com.evromex.android.foundation.data.home.auth

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

/**
 * Every field is nullable, so any subset of keys parses; sub fills dcid, and customFields keeps
 * camelCase.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UserInfoDto(
    @Json2(name = "email")
    val email: String?,
    @Json2(name = "given_name")
    val givenName: String?,
    @Json2(name = "family_name")
    val familyName: String?,
    @Json2(name = "sub")
    val dcid: String?,
    @Json2(name = "roles")
    val roles: List<String>?,
    @Json2(name = "customFields")
    val customFields: UserCustomFieldsDto?,
)
