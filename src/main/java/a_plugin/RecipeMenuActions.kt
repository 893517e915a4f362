/*
 * Turns a recipe overflow-menu action into one presenter call and one interaction value. It then
 * logs a single screen event that carries that value. Unlisted actions are logged as errors, and
 * no screen event follows for them.
 */
package a_plugin

/**
 * Handles tracking the relevant actions that are initiated from the
 * recipe overflow menu
 */

/**
 * Handles which action tracking is needed for the menu item
 * selected in the overflow menu of the recipe with [recipeId]
 */
fun ActionItem.handleRecipeMenuAction(
    presenter: AnalyticsTracker,
    recipeId: String,
    recipeTitle: String
) {
    // Each branch makes its presenter call first, then yields the interaction value used for the
    // screen event below.
    val interactionEvent = when (action) {
        CookTodayMenuOption.COOK_TODAY -> {
            presenter.cookToday(recipeId)
            AnalyticsValues.VALUE_RECIPE_INTERACTION_COOK_TODAY
        }

        RecipeMenuOption.ADD_TO_MY_WEEK -> {
            presenter.addToMyWeek(recipeId, recipeTitle)
            AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK
        }

        RecipeMenuOption.ADD_TO_COLLECTION -> {
            presenter.logWarning(recipeId, null)
            AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION
        }

        RecipeMenuOption.ADD_TO_SHOPPING_LIST -> {
            presenter.addToShoppingList(recipeId)
            AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
        }

        BookmarkMenuOption.ADD_BOOKMARK -> {
            presenter.logException(recipeId, null)
            AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK
        }

        // Both highlighted remove variants share this branch and report the same remove value.
        BookmarkMenuOption.REMOVE_BOOKMARK_HIGHLIGHTED, BookmarkMenuOption.REMOVE_CIRCLE_HIGHLIGHTED -> {
            presenter.logException(recipeId, null)
            AnalyticsValues.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK
        }

        CreatedRecipesMenuOption.ADD_TO_CREATED_RECIPES_ACTION -> {
            presenter.setUserId(recipeId, null)
            AnalyticsValues.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES
        }

        else -> {
            // Returning null here is what skips the logScreen call below.
            AppLogger2.error("Invalid menu option $action")
            null
        }
    }
    // For example, ADD_TO_SHOPPING_LIST calls addToShoppingList, then logs screen
    // collection_recipe_interaction with VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST.
    interactionEvent?.let {
        presenter.logScreen(
            recipeId = recipeId,
            recipeTitle = recipeTitle,
            requestScreenName = "collection_recipe_interaction",
            interactionEvent = it
        )
    }
}
