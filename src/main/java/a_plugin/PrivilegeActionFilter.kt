/*
 * Decides whether a recipe menu action may stay, based on the view model's privileges. Each kind
 * guards exactly one action type. An action of any other type always passes, while an action of
 * the guarded type passes only if the matching getter returns true. An instance therefore only
 * ever rejects actions of its own type.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel

class PrivilegeActionFilter(
    val viewModel: RecipePrivilegesViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Any value that is not an ActionItem throws ClassCastException before the kind is
        // checked.
        val action = value as ActionItem
        return when (kind) {
            // With kind 0, an ADD_TO_MY_WEEK action returns true without calling getUpdate, while
            // an EDIT action returns whatever getUpdate returns.
            0 -> action.type != RecipeActionType.EDIT || viewModel.getUpdate()
            1 -> action.type != RecipeActionType.ADD_TO_MY_WEEK || viewModel.getAddToMyWeek()
            2 -> action.type != RecipeActionType.ADD_TO_SHOPPING_LIST || viewModel.getAddToShoppingList()
            3 -> action.type != RecipeActionType.COOK_TODAY || viewModel.getAddToCookToday()
            4 -> action.type != RecipeActionType.ADD_TO_CREATED_RECIPES || viewModel.getAddToCreatedRecipe()
            5 -> action.type != RecipeActionType.DELETE || viewModel.getDelete()
            6 -> action.type != RecipeActionType.REPORT || viewModel.getReport()
            7 -> action.type != RecipeActionType.SHARE || viewModel.getShare()
            8 -> action.type != RecipeCreationAction.CREATE_RECIPE || viewModel.getCreate()
            9 -> action.type != RecipeCreationAction.IMPORT_RECIPE || viewModel.getImport()
            // Kinds 10 to 13 reuse the shopping-list and my-week getters, so planned recipes and
            // planned items share those privileges. Kind 13 and above, and negative kinds, guard
            // PlannedItemAction.MOVE.
            10 -> action.type != PlannedRecipeAction.ADD_TO_SHOPPING_LIST || viewModel.getAddToShoppingList()
            11 -> action.type != PlannedRecipeAction.MOVE || viewModel.getAddToMyWeek()
            12 -> action.type != PlannedItemAction.ADD_TO_SHOPPING_LIST || viewModel.getAddToShoppingList()
            else -> action.type != PlannedItemAction.MOVE || viewModel.getAddToMyWeek()
        }
    }
}
