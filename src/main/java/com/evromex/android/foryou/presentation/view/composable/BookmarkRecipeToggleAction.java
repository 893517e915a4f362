/*
 * Forwards a click to ForYouScreenKt$bookmarkRecipe$1$1.showBookmarkError, passing the captured
 * callback, activity and bookmark flag in that order and returning its result.
 */
package com.evromex.android.foryou.presentation.view.composable;

import a_plugin.IntCallback;

import com.evromex.android.foundation.presentation.mvp.MvpActivity;

import kotlin.jvm.functions.Function0;

public final class BookmarkRecipeToggleAction implements Function0 {
    /**
     * An IntCallback despite the name, and it is passed first to showBookmarkError.
     */
    public final IntCallback scope;
    public final MvpActivity activity;
    public final boolean isBookmarked;

    public BookmarkRecipeToggleAction(IntCallback intCallback, MvpActivity mvpActivity, boolean isBookmarked) {
        this.scope = intCallback;
        this.activity = mvpActivity;
        this.isBookmarked = isBookmarked;
    }

    @Override
    public final Object invoke() {
        MvpActivity mvpActivity = this.activity;
        boolean isBookmarked = this.isBookmarked;
        return ForYouScreenKt$bookmarkRecipe$1$1.showBookmarkError(this.scope, mvpActivity, isBookmarked);
    }
}
