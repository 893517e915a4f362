/*
 * A sealed hierarchy of card DTOs where every subclass carries the same text and colour fields
 * plus its own payload, such as tiles, an image, recipe ids or a Lottie animation. The JSON-mapped
 * subclasses are Moshi data classes. Each one fixes a distinct template string in its body, so
 * callers can tell card kinds apart by that value or by the subclass. UnknownCardDto needs no
 * input and fills every field with an empty value.
 */
package com.evromex.android.foundation.data.served

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * Representation of a Served item.
 */
@Keep
sealed class EvromexServedItemDto {
    /**
     * Subclasses set this in their class body rather than taking it as a constructor argument, so
     * it is a fixed string per subclass.
     */
    abstract val template: String
    abstract val name: String
    abstract val title: String
    abstract val subtitle: String
    /**
     * Footer and accentColor are the only nullable strings; every other text and colour field must
     * be present.
     */
    abstract val footer: String?
    abstract val accentColor: String?
    abstract val backgroundColor: String
    abstract val highlightColor: String
    /**
     * Nullable here, but UnknownCardDto uses -1 instead of null, so a consumer that only checks
     * for null will still see a value.
     */
    abstract val duration: Int?

    @JsonClass(generateAdapter = true)
    @Keep
    data class SummaryCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val tiles: List<EvromexServedTileDto>,
        val image: String
    ) : EvromexServedItemDto() {
        // Because template sits outside the primary constructor, the generated equals, hashCode,
        // copy and toString ignore it.
        override val template = "summary"
    }

    /**
     * Refers to its recipe only by id; the recipe itself is not embedded.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class RecipeCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val recipeId: String
    ) : EvromexServedItemDto() {
        override val template = "recipe"
    }

    /**
     * Carries its own collectionTitle next to the shared title, plus an ordered list of recipe
     * ids.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class CollectionCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val lottieAnimation: LottieAnimationDto,
        val collectionTitle: String,
        val recipeIds: List<String>
    ) : EvromexServedItemDto() {
        override val template = "collection"
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class IntroCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val image: String
    ) : EvromexServedItemDto() {
        override val template = "intro"
    }

    /**
     * Has exactly the same fields as AnimatedWelcomeCardDto; only the class and the template
     * string set them apart.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class AnimationCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val lottieAnimation: LottieAnimationDto
    ) : EvromexServedItemDto() {
        override val template = "animation"
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class AnimatedWelcomeCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val lottieAnimation: LottieAnimationDto
    ) : EvromexServedItemDto() {
        override val template = "animated_welcome"
    }

    /**
     * Has no payload beyond the shared fields.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class TextCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?
    ) : EvromexServedItemDto()  {
        override val template = "text_only"
    }

    /**
     * Same field set as IntroCardDto, told apart only by its class and template.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ImageCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val image: String
    ) : EvromexServedItemDto() {
        override val template = "image"
    }

    /**
     * A plain class with no Moshi annotation and no data modifier, so two instances are equal only
     * if they are the same object.
     */
    @Keep
    class UnknownCardDto : EvromexServedItemDto() {
        override val template = ""
        override val name = ""
        override val title = ""
        override val subtitle = ""
        /**
         * Footer and accentColor are nullable in the base class but are given empty strings here,
         * not null.
         */
        override val footer = ""
        override val accentColor = ""
        override val backgroundColor = ""
        override val highlightColor = ""
        /**
         * The -1 is set here, outside any JSON input; this is the only class where duration is
         * fixed.
         */
        override val duration = -1
    }
}
