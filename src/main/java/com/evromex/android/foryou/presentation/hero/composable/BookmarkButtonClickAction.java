/*
 * Defers a bookmark toggle for one recommendation to a coroutine. Each call wraps the captured
 * action, item and bookmark flag in a new RecommendationsHeroSectionKt$BookmarkButton$1$1$1$1$1$1
 * task, launches it in the captured scope and returns Unit.
 */
package com.evromex.android.foryou.presentation.hero.composable;

import a_plugin.BuildersKt2;
import a_plugin.CoroutineScopeHandle;
import a_plugin.ForYouContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class BookmarkButtonClickAction implements Function0 {
    public final CoroutineScopeHandle scope;
    public final Function3 action;
    public final ForYouContent.Recommendation.RecommendationUI item;
    /**
     * Fixed when the instance is built, so a later change in bookmark state takes effect only
     * through a new instance.
     */
    public final boolean isBookmarked;

    public BookmarkButtonClickAction(
        CoroutineScopeHandle coroutineScope,
        Function3 action,
        ForYouContent.Recommendation.RecommendationUI recommendationUI,
        boolean isBookmarked
    ) {
        this.scope = coroutineScope;
        this.action = action;
        this.item = recommendationUI;
        this.isBookmarked = isBookmarked;
    }

    @Override
    public final Object invoke() {
        RecommendationsHeroSectionKt$BookmarkButton$1$1$1$1$1$1 bookmarkTask = new RecommendationsHeroSectionKt$BookmarkButton$1$1$1$1$1$1(
                this.action, this.item, this.isBookmarked, null);
        BuildersKt2.launch(this.scope, null, null, bookmarkTask, 3);
        return Unit.INSTANCE;
    }
}
