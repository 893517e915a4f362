package com.evromex.android.foryou.presentation.hero.composable

import a_plugin.ForYouContent

private suspend fun bookmarkClick(
    onBookmarkClick: suspend (String, Boolean) -> Boolean,
    recommendation: ForYouContent.Hero.RecommendationUI,
    isBookmarked: Boolean
) {
    // Asks for the opposite of the current state and ignores the returned Boolean.
    onBookmarkClick(recommendation.id, !isBookmarked)
}
