package com.evromex.android.foundation.data.home.foundation

import a_plugin.n56
import a_plugin.q56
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

    @q56(generateAdapter = true)
    @Keep
    data class AdvertisingBannerDto(
        @n56(name = "_id") override val id: String,
        @n56(name = "_type") override val type: String,
        @n56(name = "title") val title: String?,
        @n56(name = "description") val description: String?,
        @n56(name = "linkLabel") val linkLabel: String?,
        @n56(name = "linkUrl") val linkUrl: String?,
        @n56(name = "backgroundImage") val backgroundImage: MediaAssetDto?,
        @n56(name = "backgroundColor") val backgroundColor: String?,
    ) : ForYouComponentDto()

    @q56(generateAdapter = true)
    @Keep
    data class ContentCardDto(
        @n56(name = "_id") override val id: String,
        @n56(name = "_type") override val type: String,
        @n56(name = "title") val title: String?,
        @n56(name = "text") val text: String?,
        @n56(name = "buttonDeepLink") val buttonDeepLink: String?,
        @n56(name = "buttonIsVisible") val buttonIsVisible: Boolean?,
        @n56(name = "buttonLabel") val buttonLabel: String?,
        @n56(name = "mediaAsset") val mediaAsset: MediaAssetDto?,
    ) : ForYouComponentDto()

    /**
     * "_id" and "id" are distinct names, so id and placeholderId hold separate values and must not
     * be merged.
     */
    @q56(generateAdapter = true)
    @Keep
    data class PlaceholderDto(
        @n56(name = "_id") override val id: String,
        @n56(name = "_type") override val type: String,
        @n56(name = "id") val placeholderId: String?,
        @n56(name = "placeholderType") val placeholderType: String?,
    ) : ForYouComponentDto()

    /**
     * rowsCount is annotated with the name "rows", so renaming the property leaves that name
     * unchanged.
     */
    @q56(generateAdapter = true)
    @Keep
    data class RecipeStripeDto(
        @n56(name = "_id") override val id: String,
        @n56(name = "_type") override val type: String,
        @n56(name = "header") val header: String?,
        @n56(name = "displayVariant") val displayVariant: String?,
        @n56(name = "recipes") val recipes: List<RecipeDto>?,
        @n56(name = "rows") val rowsCount: Int?,
        @n56(name = "startRotationDate") val startRotationDate: String?,
        @n56(name = "rotationStepDuration") val rotationStepDuration: Int?,
    ) : ForYouComponentDto()

    @q56(generateAdapter = true)
    data class RecommendationStripeDto(
        @n56(name = "_id") override val id: String,
        @n56(name = "_type") override val type: String,
        @n56(name = "name") val name: String?,
        @n56(name = "displayVariant") val displayVariant: String?,
        @n56(name = "stripe") val stripe: StripeDto?,
    ) : ForYouComponentDto()

    @q56(generateAdapter = true)
    @Keep
    data class TagCloudDto(
        @n56(name = "_id") override val id: String,
        @n56(name = "_type") override val type: String,
        @n56(name = "header") val header: String?,
        @n56(name = "tags") val tags: List<TagDto>?,
    ) : ForYouComponentDto()

    /**
     * linkLabel is annotated with "linkText", while secondaryLinkLabel keeps its own name.
     */
    @q56(generateAdapter = true)
    @Keep
    data class ThemeWorldTeaserDto(
        @n56(name = "_id") override val id: String,
        @n56(name = "_type") override val type: String,

        @n56(name = "personalizationSettings") val personalizationSettings: PersonalizedSettingsDto?,
        @n56(name = "name") val name: String?,
        @n56(name = "header") val header: String?,
        @n56(name = "description") val description: String?,
        @n56(name = "background") val background: BackgroundDto?,
        @n56(name = "linkText") val linkLabel: String?,
        @n56(name = "linkUrl") val linkUrl: String?,
        @n56(name = "secondaryLinkLabel") val secondaryLinkLabel: String?,
        @n56(name = "secondaryLinkUrl") val secondaryLinkUrl: String?,
        @n56(name = "recipes") val recipes: List<RecipeDto>?,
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
