/*
 * Describes the links section of an account home response as eight optional link entries, each
 * under a JSON relation name such as "auth:token". AccountWebHomeLinksDtoJsonAdapter reads and
 * writes it.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class AccountWebHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "auth:client-credential") val authClientCredential: LinkDto?,
    @Json(name = "auth:registration") val authRegistration: LinkDto?,
    @Json(name = "auth:reset") val authReset: LinkDto?,
    @Json(name = "auth:code-grant") val authCodeGrant: LinkDto?,
    @Json(name = "auth:implicit") val authImplicit: LinkDto?,
    @Json(name = "auth:token") val authToken: LinkDto?,
    @Json(name = "auth:open-id-connect-discovery") val authOpenIdDiscovery: LinkDto?,
) : ScsDto()
