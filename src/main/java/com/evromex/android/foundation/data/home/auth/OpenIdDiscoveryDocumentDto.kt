package com.evromex.android.foundation.data.home.auth

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both endpoint strings are non-null, so each must be present in the document.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OpenIdDiscoveryDocumentDto(
    @Json2(name = "authorization_endpoint") val authorizationUrl: String,
    @Json2(name = "token_endpoint") val tokenUrl: String,
)
