package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Sealed, so a when over the subclasses is exhaustive, and adding a subclass forces every such
 * when to handle it. Keep stops the shrinker from removing or renaming these classes.
 */
@Keep
sealed class ForYouComponentDto {
    /**
     * Every subclass must supply id and type as non-null. All other fields may be null.
     */
    abstract val id: String
    abstract val type: String

    @JsonClass(generateAdapter = true)
    @Keep
    data class AdvertisingBannerDto(
        @Json(name = "_id") override val id: String,
        @Json(name = "_type") override val type: String,
        @Json(name = "title") val title: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "linkLabel") val linkLabel: String?,
        @Json(name = "linkUrl") val linkUrl: String?,
        @Json(name = "backgroundImage") val backgroundImage: MediaAssetDto?,
        @Json(name = "backgroundColor") val backgroundColor: String?,
    ) : ForYouComponentDto()

    @JsonClass(generateAdapter = true)
    @Keep
    data class ContentCardDto(
        @Json(name = "_id") override val id: String,
        @Json(name = "_type") override val type: String,
        @Json(name = "title") val title: String?,
        @Json(name = "text") val text: String?,
        @Json(name = "buttonDeepLink") val buttonDeepLink: String?,
        @Json(name = "buttonIsVisible") val buttonIsVisible: Boolean?,
        @Json(name = "buttonLabel") val buttonLabel: String?,
        @Json(name = "mediaAsset") val mediaAsset: MediaAssetDto?,
    ) : ForYouComponentDto()

    /**
     * "_id" and "id" are distinct names, so id and placeholderId hold separate values and must not
     * be merged.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class PlaceholderDto(
        @Json(name = "_id") override val id: String,
        @Json(name = "_type") override val type: String,
        @Json(name = "id") val placeholderId: String?,
        @Json(name = "placeholderType") val placeholderType: String?,
    ) : ForYouComponentDto()

    /**
     * rowsCount is annotated with the name "rows", so renaming the property leaves that name
     * unchanged.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class RecipeStripeDto(
        @Json(name = "_id") override val id: String,
        @Json(name = "_type") override val type: String,
        @Json(name = "header") val header: String?,
        @Json(name = "displayVariant") val displayVariant: String?,
        @Json(name = "recipes") val recipes: List<RecipeDto>?,
        @Json(name = "rows") val rowsCount: Int?,
        @Json(name = "startRotationDate") val startRotationDate: String?,
        @Json(name = "rotationStepDuration") val rotationStepDuration: Int?,
    ) : ForYouComponentDto()

    @JsonClass(generateAdapter = true)
    data class RecommendationStripeDto(
        @Json(name = "_id") override val id: String,
        @Json(name = "_type") override val type: String,
        @Json(name = "name") val name: String?,
        @Json(name = "displayVariant") val displayVariant: String?,
        @Json(name = "stripe") val stripe: StripeDto?,
    ) : ForYouComponentDto()

    @JsonClass(generateAdapter = true)
    @Keep
    data class TagCloudDto(
        @Json(name = "_id") override val id: String,
        @Json(name = "_type") override val type: String,
        @Json(name = "header") val header: String?,
        @Json(name = "tags") val tags: List<TagDto>?,
    ) : ForYouComponentDto()

    /**
     * linkLabel is annotated with "linkText", while secondaryLinkLabel keeps its own name.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ThemeWorldTeaserDto(
        @Json(name = "_id") override val id: String,
        @Json(name = "_type") override val type: String,

        @Json(name = "personalizationSettings") val personalizationSettings: PersonalizedSettingsDto?,
        @Json(name = "name") val name: String?,
        @Json(name = "header") val header: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "background") val background: BackgroundDto?,
        @Json(name = "linkText") val linkLabel: String?,
        @Json(name = "linkUrl") val linkUrl: String?,
        @Json(name = "secondaryLinkLabel") val secondaryLinkLabel: String?,
        @Json(name = "secondaryLinkUrl") val secondaryLinkUrl: String?,
        @Json(name = "recipes") val recipes: List<RecipeDto>?,
    ) : ForYouComponentDto()

    /**
     * This is a plain class rather than a data class, so equality is by identity and two instances
     * are never equal.
     */
    @Keep
    class UnknownForYouContentDto : ForYouComponentDto() {
        override val id = ""
        override val type = ""
    }
}
