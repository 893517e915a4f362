/*
 * Forwards a click to ForYouScreenKt$bookmarkRecipe$1$1.showBookmarkSuccess with the activity,
 * bookmark flag, view model and recipe id captured at construction. It returns that call's result
 * as is rather than Unit.
 */
package com.evromex.android.foryou.presentation.view.composable;

import a_plugin.ForYouViewModel;

import com.evromex.android.foundation.presentation.mvp.MvpActivity;

import kotlin.jvm.functions.Function0;

public final class BookmarkRecipeAction implements Function0 {
    public final MvpActivity activity;
    public final boolean isBookmarked;
    /**
     * Holds a ForYouViewModel despite the field name, and goes to showBookmarkSuccess as the third
     * argument.
     */
    public final ForYouViewModel recipe;
    public final String recipeId;

    public BookmarkRecipeAction(MvpActivity mvpActivity, boolean isBookmarked, ForYouViewModel viewModel, String recipeId) {
        this.activity = mvpActivity;
        this.isBookmarked = isBookmarked;
        this.recipe = viewModel;
        this.recipeId = recipeId;
    }

    @Override
    public final Object invoke() {
        ForYouViewModel viewModel = this.recipe;
        String recipeId = this.recipeId;
        return ForYouScreenKt$bookmarkRecipe$1$1.showBookmarkSuccess(this.activity, this.isBookmarked, viewModel, recipeId);
    }
}
