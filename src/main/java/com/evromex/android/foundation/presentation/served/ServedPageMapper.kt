/*
 * Converts an EvromexServedItemsWrapper into the list of ServedPage values for the pager, one page
 * per served item, in the same order. buildPages branches on each CardContent subtype. It rewrites
 * image URLs through addImageTransformation, joins recipe cards to their recipe information by id,
 * and decodes animation JSON with the injected Moshi instance. The companion extension copies
 * ServedItemCommonData fields into the CommonDataViewModel that every page carries.
 */
package com.evromex.android.foundation.presentation.served

import a_plugin.CardContent
import a_plugin.CommonDataViewModel
import a_plugin.EvromexServedItemsWrapper
import a_plugin.RecipeInfo
import a_plugin.ServedItemCommonData
import a_plugin.TileViewModel
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation

import com.squareup.moshi.Moshi

class ServedPageMapper(
    private val imageSize: String,
    private val moshi: Moshi
) {

    fun buildPages(domainModel: EvromexServedItemsWrapper) = arrayListOf<ServedPage>().apply {
        domainModel.servedItems.forEach {
            // Computed only for recipe cards: the first recipeInformation entry whose id equals
            // the card's recipeId, or null when none match, which leaves the page's
            // recipeInformation null.
            val recipeInformation =
                (it as? CardContent.RecipeCard)?.let { recipeCard ->
                    domainModel.recipeInformation.firstOrNull { recipeInfo ->
                        recipeInfo.id == recipeCard.recipeId
                    }
                }

            add(
                when (it) {
                    is CardContent.RecipeCard -> {
                        // Only this branch passes imageSize as the second transformation argument;
                        // the other image cards pass null. A null imageUrl stays null.
                        ServedPage.RecipeCard(
                            it.commonData.commonDataViewModel,
                            recipeInformation?.let { recipeInfo ->
                                RecipeInfo(
                                    recipeInfo.title,
                                    recipeInfo.imageUrl?.let { imageUrl ->
                                        imageUrl.addImageTransformation("400x333", imageSize)
                                    }
                                )
                            }
                        )
                    }
                    is CardContent.ImageCard -> {
                        ServedPage.ImageCard(
                            it.commonData.commonDataViewModel,
                            it.image.addImageTransformation("_auto_g", null)
                        )
                    }
                    is CardContent.IntroCard -> {
                        ServedPage.IntroCard(
                            it.commonData.commonDataViewModel,
                            it.image.addImageTransformation("_auto_g", null)
                        )
                    }
                    is CardContent.SummaryCard -> {
                        ServedPage.SummaryCard(
                            it.commonData.commonDataViewModel,
                            it.tiles.map { tile ->
                                TileViewModel(tile.title, tile.subtitle)
                            },
                            it.image.addImageTransformation("_auto_g", null)
                        )
                    }
                    is CardContent.TextCard -> {
                        ServedPage.TextCard(
                            it.commonData.commonDataViewModel
                        )
                    }
                    is CardContent.AnimationCard -> {
                        // The animation JSON is kept raw and also decoded into assets. Only assets
                        // with both a non-empty id and a non-empty url survive. A JSON null
                        // decodes to an empty list. Malformed JSON throws from fromJson and aborts
                        // the whole buildPages call.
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
