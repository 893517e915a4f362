/*
 * Declares the JSON shapes of stripe items as a sealed class, so code that handles them can branch
 * over a closed set of subtypes. Moshi maps each property from the key named in its @Json
 * annotation. @Keep stops code shrinking from removing or renaming these classes.
 */
package com.evromex.android.foundation.data.home.foundation

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@Keep
sealed class StripeItemDto {
    /**
     * Both data subtypes fill this from the JSON key "_type"; LinkDto is nested here but does not
     * extend the class, so it has no type.
     */
    abstract val type: String

    @Keep
    @JsonClass(generateAdapter = true)
    data class RecipePortalDto(
        @Json(name = "_type")
        override val type: String,
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String?,
        @Json(name = "averageRating")
        val averageRating: Double?,
        @Json(name = "numRating")
        val numRating: Int?,
        @Json(name = "totalTime")
        val totalTime: Int?,
        @Json(name = "campaignText")
        val campaignText: String?,
        @Json(name = "descriptiveAssets")
        val descriptiveAssets: List<PortalImageDto>?,
        @Json(name = "campaignInfo")
        val campaignInfo: CampaignInfoDto?
    ) : StripeItemDto()

    /**
     * validUntil is a java.util.Date, which Moshi has no built-in adapter for, so the Moshi
     * instance that parses this card must have one registered.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class MyGoalsCardDto(
        @Json(name = "_type")
        override val type: String,
        @Json(name = "message")
        val message: String,
        @Json(name = "link")
        val link: LinkDto?,
        @Json(name = "image_url")
        val imageUrl: String?,
        @Json(name = "valid_until")
        val validUntil: Date?
    ) : StripeItemDto()

    @Keep
    @JsonClass(generateAdapter = true)
    data class LinkDto(
        @Json(name = "title")
        val title: String,
        @Json(name = "url")
        val url: String
    )

    @Keep
    class UnknownStripeItemDto : StripeItemDto() {
        override val type: String = ""
    }
}
