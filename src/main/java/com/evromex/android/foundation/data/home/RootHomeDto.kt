package com.evromex.android.foundation.data.home

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Kept from code shrinking; the required "_links" object becomes links.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RootHomeDto(
    @Json2(name = "_links") val links: RootHomeLinksDto
)
