/*
 * Holds three optional profile links read from "profile:" JSON keys. deleteAccount reads the key
 * "profile:api-user", and resetPassword reads "profile:password-reset".
 */
package com.evromex.android.foundation.data.home.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class ProfileHomeLinksDto(
        @Json(name = "profile:password-reset")
        val resetPassword: LinkDto?,
        @Json(name = "profile:legal-agreement-updates")
        val legalUpdate: LinkDto?,
        @Json(name = "profile:api-user")
        val deleteAccount: LinkDto?
) : ScsDto()
