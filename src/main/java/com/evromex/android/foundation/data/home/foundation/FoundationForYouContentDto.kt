/*
 * Moshi model for one content document; a missing components key parses as null.
 */
package com.evromex.android.foundation.data.home.foundation

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FoundationForYouContentDto(
    @Json(name = "_id") val id: String,
    @Json(name = "_type") val type: String,
    @Json(name = "components") val components: List<ForYouComponentDto>?
)
