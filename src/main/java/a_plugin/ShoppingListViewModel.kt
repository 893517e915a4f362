package a_plugin

/*
 * The by-recipe shopping list's models, written from their callers (ShoppingListByRecipeMapper,
 * ShoppingListRecipeModelMapper, ShoppingListLambda): the mapper's input and output, the recipe header row and the
 * order of the recipes.
 */

/** A row of the mapped list: a recipe header, an ingredient or item row, a title or a divider. */
typealias ShoppingListAdapterItem = Any

/** What the list's mapper reads: the stored list, the amount-first flag and the profile image. */
data class ShoppingListViewModelInput(
    val shoppingList: ShoppingList,
    val isShoppingListFlippedEnabled: Boolean,
    val profileImage: String?,
)

/** The mapped rows; isEmpty when there is no row at all. */
data class ShoppingListViewModelOutput(
    val items: List<ShoppingListAdapterItem>,
    val isEmpty: Boolean,
    val isShoppingListFlippedEnabled: Boolean,
)

/** The header of a recipe's rows; servings counts the times the recipe was added. */
data class HeaderItem(
    val title: String,
    val recipeId: String,
    val localId: String,
    val serverId: String,
    val image: String,
    val profileImage: String?,
    val isCustomerRecipe: Boolean,
    val servings: Int,
    val customerBadge: Int?,
) : ListItem {
    override val primaryItemId: String get() = recipeId
    override val layoutResId: Int get() = com.garrorio.evromex.R.layout.shopping_list_item_recipe_header
}

/** The recipes by title, as the additional items are ordered by name. */
class RecipeSortComparator : Comparator<Recipe> {
    override fun compare(a: Recipe, b: Recipe): Int = compareValues(a.recipeTitle, b.recipeTitle)
}
