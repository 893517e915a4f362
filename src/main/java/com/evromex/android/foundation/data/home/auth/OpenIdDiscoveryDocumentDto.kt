/*
 * Holds the authorization and token endpoint URLs from an OpenID Connect discovery document, both
 * as non-nullable strings.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class OpenIdDiscoveryDocumentDto(
    @Json(name = "authorization_endpoint") val authorizationUrl: String,
    @Json(name = "token_endpoint") val tokenUrl: String,
)
