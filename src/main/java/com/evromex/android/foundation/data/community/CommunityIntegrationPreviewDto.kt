/*
 * Carries a community preview's comment count, read from and written to the JSON key
 * numberOfComments.
 */
package com.evromex.android.foundation.data.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CommunityIntegrationPreviewDto(
    @Json(name = "numberOfComments")
    val commentsCount: Int
)
