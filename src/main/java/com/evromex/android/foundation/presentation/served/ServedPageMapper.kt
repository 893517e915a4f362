package com.evromex.android.foundation.presentation.served

import a_plugin.CommonDataViewModel
import a_plugin.ImageUrls
import a_plugin.RecipeInfo
import a_plugin.ResultProvider
import a_plugin.ServedItem
import a_plugin.ServedItemCommonData
import a_plugin.ServedItemsWrapper
import a_plugin.ShoppingListViewModelInput
import a_plugin.TileViewModel

import com.squareup.moshi.Moshi

/**
 * Produces one page per served item, in input order.
 */
class ServedPageMapper(
    private val imageSize: String,
    private val moshi: Moshi
) : ResultProvider {

    override fun resolve(input: ShoppingListViewModelInput): Any {
        // The cast throws if the input is not a ServedItemsWrapper.
        return buildPages(input as ServedItemsWrapper)
    }

    fun buildPages(domainModel: ServedItemsWrapper) = arrayListOf<ServedPage>().apply {
        domainModel.servedItems.forEach {
            // Only recipe cards look up recipe info. The first entry with a matching id wins, and
            // no match gives a null recipeInformation rather than an error.
            val recipeInformation =
                (it as? ServedItem.RecipeCard)?.let { recipeCard ->
                    domainModel.recipeInformation.firstOrNull { recipeInfo ->
                        recipeInfo.id == recipeCard.recipeId
                    }
                }

            add(
                when (it) {
                    is ServedItem.RecipeCard -> {
                        ServedPage.RecipeCard(
                            it.commonData.commonDataViewModel,
                            recipeInformation?.let { recipeInfo ->
                                RecipeInfo(
                                    recipeInfo.title,
                                    recipeInfo.imageUrl?.let { imageUrl ->
                                        ImageUrls.format(imageUrl, "400x333", imageSize)
                                    }
                                )
                            }
                        )
                    }
                    is ServedItem.ImageCard -> {
                        ServedPage.ImageCard(
                            it.commonData.commonDataViewModel,
                            ImageUrls.format(it.image, "_auto_g", null)
                        )
                    }
                    is ServedItem.IntroCard -> {
                        ServedPage.IntroCard(
                            it.commonData.commonDataViewModel,
                            ImageUrls.format(it.image, "_auto_g", null)
                        )
                    }
                    is ServedItem.SummaryCard -> {
                        ServedPage.SummaryCard(
                            it.commonData.commonDataViewModel,
                            it.tiles.map { tile ->
                                TileViewModel(tile.title, tile.subtitle)
                            },
                            ImageUrls.format(it.image, "_auto_g", null)
                        )
                    }
                    is ServedItem.TextCard -> {
                        ServedPage.TextCard(
                            it.commonData.commonDataViewModel
                        )
                    }
                    is ServedItem.AnimationCard -> {
                        // The raw animation string is kept and also parsed for its assets on every
                        // mapping. Assets without a non-empty id and url are dropped. A null parse
                        // result or asset list gives an empty list.
                        ServedPage.AnimationCard(
                            it.commonData.commonDataViewModel,
                            it.animation,
                            moshi.adapter(EvromexServedAnimationAssetViewModel::class.java)
                                .fromJson(it.animation)
                                ?.assets?.filter { assetViewModel ->
                                    assetViewModel.id?.isNotEmpty() == true
                                            && assetViewModel.url?.isNotEmpty() == true
                                }.orEmpty(),
                            it.collectionTitle,
                            it.recipeIds
                        )
                    }
                }
            )
        }
    }

    companion object {

        /**
         * Copies the nine shared fields in constructor order. JvmStatic also exposes the property
         * statically to Java callers.
         */
        @JvmStatic
        val ServedItemCommonData.commonDataViewModel: CommonDataViewModel
            get() = CommonDataViewModel(
                name,
                title,
                subtitle,
                footer,
                accentColor,
                backgroundColor,
                highlightColor,
                template,
                duration
            )
    }
}
