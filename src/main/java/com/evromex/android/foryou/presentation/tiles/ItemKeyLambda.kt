/*
 * Turns an (index, item) key function into the index-only key lambda by looking each index up in
 * items.
 */
package com.evromex.android.foryou.presentation.tiles

import a_plugin.ForYouContent

class ItemKeyLambda(
    private val key: (Int, ForYouContent.Recommendation.RecommendationUI) -> Any?,
    private val items: List<ForYouContent.Recommendation.RecommendationUI>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
