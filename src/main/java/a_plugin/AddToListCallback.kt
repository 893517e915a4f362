package a_plugin

import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity

/**
 * Adds the recipe to My week or, built with the loading view before the title, to the shopping
 * list, once the missing accessory check lets it: the recipe action callback the presenter
 * delegates to sends the action; the interaction is tracked for the screen's owner id.
 */
class AddToListCallback private constructor(
    private val ownerId: String?,
    private val activity: RecipeDetailActivity,
    private val recipeId: String,
    private val recipeTitle: String,
    private val loadingView: LoadingIndicator,
    private val toShoppingList: Boolean,
) : () -> Unit {

    constructor(ownerId: String?, activity: RecipeDetailActivity, recipeId: String, recipeTitle: String, loadingView: LoadingIndicator) :
        this(ownerId, activity, recipeId, recipeTitle, loadingView, false)

    constructor(ownerId: String?, activity: RecipeDetailActivity, recipeId: String, loadingView: LoadingIndicator, recipeTitle: String) :
        this(ownerId, activity, recipeId, recipeTitle, loadingView, true)

    override fun invoke() {
        val presenter = activity.getPresenter()
        if (toShoppingList) {
            ownerId?.let { presenter.logScreen(recipeId, recipeTitle, it, AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST) }
            presenter.logEvent(loadingView, recipeId, recipeTitle)
        } else {
            ownerId?.let { presenter.logScreen(recipeId, recipeTitle, it, AnalyticsValues.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK) }
            presenter.logMessage(recipeId, null, loadingView, recipeTitle)
        }
    }
}
