/*
 * Turns a list of served item DTOs into CardContent models and keeps their input order. map is the
 * Mapper entry point and passes the list to toCardModels. toCardModels first drops unknown cards,
 * then converts each remaining DTO by its subtype. Every conversion uses toCommonCard for the
 * fields all subtypes share. The class holds no state, so each call is independent.
 */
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
     * Copies the nine shared fields one to one, with no defaults or checks, so every subtype's
     * common fields reach the card unchanged.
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
     * Maps each known card, in order.
     */
    override fun map(input: List<EvromexServedItemDto>) = toCardModels(input)

    /**
     * Example: [Intro, Unknown, Text] gives [IntroCard, TextCard]. The result can be shorter than
     * the input but is never reordered, and an empty list gives an empty list.
     */
    fun toCardModels(
        dataModel: List<EvromexServedItemDto>,
    ): List<CardContent> {
        // Filtering before mapping keeps the UnknownCardDto branch unreachable. For summary cards,
        // each tile becomes an EvromexServedTile built from its title and subtitle, and tile order
        // is kept.
        return dataModel.filterNot { it is EvromexServedItemDto.UnknownCardDto }.map {
            // The when has no else, so it must list every subtype, including the already-filtered
            // unknown one. Welcome, animation and collection cards all become AnimationCard, but
            // only the collection card sets collectionTitle and recipeIds.
            when (it) {
                is EvromexServedItemDto.UnknownCardDto -> {
                    // this should never happen, unknown items are filtered out above
                    error("unknown served item found")
                }
                is EvromexServedItemDto.IntroCardDto -> CardContent.IntroCard(
                    commonData = toCommonCard(it),
                    image = it.image
                )
                is EvromexServedItemDto.AnimatedWelcomeCardDto -> CardContent.AnimationCard(
                    commonData = toCommonCard(it),
                    animation = it.lottieAnimation.animation,
                    collectionTitle = null,
                    recipeIds = null
                )
                is EvromexServedItemDto.TextCardDto -> CardContent.TextCard(
                    commonData = toCommonCard(it)
                )
                is EvromexServedItemDto.ImageCardDto -> CardContent.ImageCard(
                    commonData = toCommonCard(it),
                    image = it.image
                )
                is EvromexServedItemDto.RecipeCardDto -> CardContent.RecipeCard(
                    commonData = toCommonCard(it),
                    recipeId = it.recipeId
                )
                is EvromexServedItemDto.AnimationCardDto -> CardContent.AnimationCard(
                    commonData = toCommonCard(it),
                    animation = it.lottieAnimation.animation,
                    collectionTitle = null,
                    recipeIds = null
                )
                is EvromexServedItemDto.CollectionCardDto -> CardContent.AnimationCard(
                    commonData = toCommonCard(it),
                    animation = it.lottieAnimation.animation,
                    collectionTitle = it.collectionTitle,
                    recipeIds = it.recipeIds
                )
                is EvromexServedItemDto.SummaryCardDto -> CardContent.SummaryCard(
                    commonData = toCommonCard(it),
                    tiles = it.tiles.map { tile -> EvromexServedTile(tile.title, tile.subtitle) },
                    image = it.image
                )
            }
        }
    }
}
