/*
 * Forwards a bookmark tap with the recommendation id and the inverted flag, so an already
 * bookmarked item passes false. The returned Boolean is ignored.
 */
package com.evromex.android.foryou.presentation.hero.composable

import a_plugin.ForYouContent

internal suspend fun bookmarkClick(
    onBookmarkClick: suspend (String, Boolean) -> Boolean,
    recommendation: ForYouContent.Recommendation.RecommendationUI,
    isBookmarked: Boolean
) {
    onBookmarkClick(recommendation.id, !isBookmarked)
}
