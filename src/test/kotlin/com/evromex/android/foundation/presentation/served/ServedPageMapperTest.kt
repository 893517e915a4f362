/*
 * Served item data goes through two stages before the checks: ServedItemMapper turns the DTOs into
 * cards, then ServedPageMapper joins those cards with the search results into pages.
 */
package com.evromex.android.foundation.presentation.served

import a_plugin.ButtonType
import a_plugin.EvromexServedItemsWrapper
import a_plugin.RecipeInfo
import a_plugin.SearchResult
import com.evromex.android.foundation.data.served.EvromexServedItemDto
import com.evromex.android.foundation.data.served.LottieAnimationDto
import com.evromex.android.foundation.data.served.ServedItemMapper
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Served items become pages by their kind: unknown items are dropped, a collection card becomes an
 * animation page with a save button and only its named assets, a recipe card takes its recipe's
 * title and image.
 */
class ServedPageMapperTest {

    @Test
    fun itemsBecomePagesByTheirKind() {
        val animation = """{"assets":[{"id":"image_0","p":"https://img.example.org/0.png"},{"id":"","p":"https://img.example.org/1.png"}]}"""
        // The recipe card's "r1" matches the SearchResult passed below, which is where the
        // recipe's title and image come from.
        val items = listOf(
            EvromexServedItemDto.CollectionCardDto("c", "Your favourites", "", null, null, "#FFFFFF", "#00AA00", 5,
                LottieAnimationDto(animation), "Favourites", listOf("r1", "r2")),
            EvromexServedItemDto.UnknownCardDto(),
            EvromexServedItemDto.RecipeCardDto("r", "Most cooked", "", null, null, "#FFFFFF", "#00AA00", 5, "r1"),
        )

        val cards = ServedItemMapper().map(items)
        // The pages are built from the mapped cards, not from the DTOs, so both mappers run in
        // this order.
        val pages = ServedPageMapper("", Moshi.Builder().build()).buildPages(
            EvromexServedItemsWrapper(cards, listOf(SearchResult("r1", "Pasta", "https://img.example.org/{transformation}.jpg"))),
        )

        // The unknown card is dropped and the order is kept, so of three items the collection is
        // page 0 and the recipe is page 1.
        assertEquals(2, pages.size)
        val collection = pages[0] as ServedPage.AnimationCard
        assertTrue(collection.saveButtonVisible)
        assertEquals(ButtonType.MENU, collection.buttonType)
        assertEquals(listOf("image_0"), collection.assetViewModels.map { it.id })
        val recipe = pages[1] as ServedPage.RecipeCard
        // The {transformation} placeholder in the search result's image URL is filled in by the
        // mapper.
        assertEquals(RecipeInfo("Pasta", "https://img.example.org/t_mob400x333_android.jpg"), recipe.recipeInformation)
        assertEquals(ButtonType.FAB, recipe.buttonType)
    }
}
