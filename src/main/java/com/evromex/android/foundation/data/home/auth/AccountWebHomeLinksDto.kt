package com.evromex.android.foundation.data.home.auth

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Every link is nullable, so a home response that lacks any auth relation still parses. Callers
 * must check each link for null before using it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AccountWebHomeLinksDto(
    @Json2(name = "self") val self: LinkDto?,
    @Json2(name = "auth:client-credential") val authClientCredential: LinkDto?,
    @Json2(name = "auth:registration") val authRegistration: LinkDto?,
    @Json2(name = "auth:reset") val authReset: LinkDto?,
    @Json2(name = "auth:code-grant") val authCodeGrant: LinkDto?,
    @Json2(name = "auth:implicit") val authImplicit: LinkDto?,
    @Json2(name = "auth:token") val authToken: LinkDto?,
    @Json2(name = "auth:open-id-connect-discovery") val authOpenIdDiscovery: LinkDto?,
) : ScsDto()
