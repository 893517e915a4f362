package com.evromex.android.foundation.data.home.profile

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Property names don't mirror the JSON keys. deleteAccount is read from profile:api-user, and
 * resetPassword from profile:password-reset.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ProfileHomeLinksDto(
        @Json2(name = "profile:password-reset")
        val resetPassword: LinkDto?,
        @Json2(name = "profile:legal-agreement-updates")
        val legalUpdate: LinkDto?,
        @Json2(name = "profile:api-user")
        val deleteAccount: LinkDto?
) : ScsDto()
