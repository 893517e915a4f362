/*
 * Gives every lazy-list index a null content type, after first reading that index from items.
 */
package com.evromex.android.foryou.presentation.tiles

import a_plugin.ForYouContent

class ItemContentTypeLambda(
    private val items: List<ForYouContent.Recommendation.RecommendationUI>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
