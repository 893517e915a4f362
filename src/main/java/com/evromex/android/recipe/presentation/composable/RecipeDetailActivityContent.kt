package com.evromex.android.recipe.presentation.composable

import a_plugin.ActionItem
import a_plugin.BookmarkAction
import a_plugin.CookTodayAction
import a_plugin.MyWeekAction
import a_plugin.ServingSizeSelectionDetailInfo
import a_plugin.ShareAction
import a_plugin.buildActionIntentWithDefaults
import androidx.compose.runtime.Composable
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * The recipe detail screen's content (RecipeDetailScreen over the activity's presenter): close,
 * the messages, the recipe's action sheet (more, and an alternative's menu), cook today and the
 * serving size choice, whose result the activity's second launcher loads.
 */
@Composable
internal fun RecipeDetailActivityContent(activity: RecipeDetailActivity) {
    RecipeDetailScreen(
        presenter = activity.getPresenter(),
        videoPlayerMediaSourceFactory = activity.mediaCacheLazy.value,
        onAlternativeRecipeMenuClicked = { recipeId, recipeTitle -> activity.showRecipeMenu(recipeId, recipeTitle) },
        onCloseClicked = activity::finish,
        showSuccessMessage = { activity.showSuccess(it) },
        showErrorMessage = activity::showErrorMessage,
        showRatingActionSheet = {},
        closeRatingActionSheet = {},
        onMoreClicked = {
            activity.getPresenter().getRecipeDetails()?.let { activity.showRecipeMenu(activity.recipeId, it.title) }
        },
        onCookTodayClicked = { activity.getPresenter().onCookTodayClicked(it, null, activity.firstResultLauncher, activity) },
        onServingSizeSelectionClicked = {
            val variants = activity.getPresenter().getRecipeDetails()?.asyncData?.variantList.orEmpty()
            activity.secondResultLauncher.launch(
                buildActionIntentWithDefaults(activity, "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SELECTION", ServingSizeSelectionDetailInfo(variants)),
            )
        },
        isVideoEnabled = activity.hasActionFlag,
    )
}

/** The action sheet of a recipe: cook today, My week, the shopping list, its bookmark, a collection and share. */
internal fun RecipeDetailActivity.showRecipeMenu(recipeId: String, recipeTitle: String) {
    val isBookmarked = recipeId == this.recipeId && getPresenter().getRecipeDetails()?.isBookmarked == true
    val items = listOf(
        CookTodayAction.COOK_TODAY,
        MyWeekAction.ADD_TO_MY_WEEK,
        MyWeekAction.ADD_TO_SHOPPING_LIST,
        if (isBookmarked) BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED else BookmarkAction.ADD_BOOKMARK,
        MyWeekAction.ADD_TO_COLLECTION,
        ShareAction.SHARE,
    ).map(::ActionItem)
    MvpActivity.showActionSheetWithDefaults(
        this,
        actionItems = items,
        onActionItemClick = { item, _, _ -> handleMenuAction(item, recipeId, recipeTitle, null, getPresenter().ownerId) },
    )
}
