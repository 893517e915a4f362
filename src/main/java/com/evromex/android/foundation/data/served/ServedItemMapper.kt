package com.evromex.android.foundation.data.served

import a_plugin.CardContent
import a_plugin.EvromexServedTile
import a_plugin.Mapper
import a_plugin.ServedItemCommonData

/**
 * Maps served item DTOs to card content models, dropping unknown cards
 */
class ServedItemMapper : Mapper<List<EvromexServedItemDto>, List<CardContent>> {

    /**
     * Every card type copies these shared fields unchanged, so the fields are mapped once here.
     */
    fun toCommonCard(
        from: EvromexServedItemDto,
    ) = ServedItemCommonData(
        name = from.name,
        title = from.title,
        subtitle = from.subtitle,
        footer = from.footer,
        accentColor = from.accentColor,
        backgroundColor = from.backgroundColor,
        highlightColor = from.highlightColor,
        template = from.template,
        duration = from.duration
    )

    /**
     * A null input list fails at once with a NullPointerException from !!.
     */
    override fun map(input: List<EvromexServedItemDto>?) = toCardModels(input!!)

    fun toCardModels(
        dataModel: List<EvromexServedItemDto>,
    ): List<CardContent> {
        // Unknown cards are dropped and the remaining cards keep their order, so the output can be
        // shorter than the input. For example, [Intro, Unknown, Text] becomes [IntroCard,
        // TextCard].
        return dataModel.filterNot { it is EvromexServedItemDto.UnknownCardDto }.map {
            // The when has no else, so it must list every subtype, including the already-filtered
            // unknown one. Welcome, animation and collection cards all become AnimationCard, but
            // only the collection card sets recipeTitle and recipeIds.
            when (it) {
                is EvromexServedItemDto.UnknownCardDto -> {
                    // this should never happen, unknown items are filtered out above
                    error("unknown served item found")
                }
                is EvromexServedItemDto.IntroCardDto -> CardContent.IntroCard(
                    common = toCommonCard(it),
                    image = it.image
                )
                is EvromexServedItemDto.AnimatedWelcomeCardDto -> CardContent.AnimationCard(
                    common = toCommonCard(it),
                    animationUrl = it.lottieAnimation.animation,
                    recipeTitle = null,
                    recipeIds = null
                )
                is EvromexServedItemDto.TextCardDto -> CardContent.TextCard(
                    common = toCommonCard(it)
                )
                is EvromexServedItemDto.ImageCardDto -> CardContent.ImageCard(
                    common = toCommonCard(it),
                    image = it.image
                )
                is EvromexServedItemDto.RecipeCardDto -> CardContent.RecipeCard(
                    common = toCommonCard(it),
                    recipeId = it.recipeId
                )
                is EvromexServedItemDto.AnimationCardDto -> CardContent.AnimationCard(
                    common = toCommonCard(it),
                    animationUrl = it.lottieAnimation.animation,
                    recipeTitle = null,
                    recipeIds = null
                )
                is EvromexServedItemDto.CollectionCardDto -> CardContent.AnimationCard(
                    common = toCommonCard(it),
                    animationUrl = it.lottieAnimation.animation,
                    recipeTitle = it.collectionTitle,
                    recipeIds = it.recipeIds
                )
                is EvromexServedItemDto.SummaryCardDto -> CardContent.SummaryCard(
                    common = toCommonCard(it),
                    tiles = it.tiles.map { tile -> EvromexServedTile(tile.title, tile.subtitle) },
                    image = it.image
                )
            }
        }
    }
}
