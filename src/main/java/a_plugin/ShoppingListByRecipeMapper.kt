/*
 * Turns a shopping list into adapter rows: for each recipe a header plus its ingredient sections,
 * then an additional-items section and an owned-items section. Two lists are built: recipes holds
 * the rows that are returned, while items gathers ingredient sections across all recipes plus the
 * owned additional items, and it feeds only the owned-items section.
 */
package a_plugin

import com.garrorio.evromex.R

class ShoppingListByRecipeMapper(
    private val imageSize: String
) : ResultProvider {

    override fun resolve(domainModel: ShoppingListViewModelInput): ShoppingListViewModelOutput {
        val recipes = mutableListOf<ShoppingListAdapterItem>()
        val items = arrayListOf<IngredientItem2>()

        val shoppingList = domainModel.shoppingList
        // groupBy keeps first-occurrence order, so groups follow the sorted order and each header
        // takes the first entry of its group.
        val groupsToRecipe = shoppingList.recipes
            .sortedWith(RecipeSortComparator())
            .groupBy { recipe -> recipe.recipeId }

        groupsToRecipe.forEach { entry ->
            val firstRecipe = entry.value.first()
            val recipeId = firstRecipe.recipeId
            val localId = firstRecipe.localId
            val id = firstRecipe.id
            val title = firstRecipe.recipeTitle
            val recipeImageThumbnail = firstRecipe.imageUrl?.buildAnalyticsTag("80x80", imageSize).orEmpty()
            val profileImage = domainModel.profileImage

            val isCustomerRecipe = firstRecipe.isCustomerRecipe
            val customerBadge = if (isCustomerRecipe) R.color.backgroundBrandYellow else null
            // servings counts the entries that share a recipeId, e.g. three entries give 3.
            recipes.add(
                HeaderItem(
                    title = title,
                    recipeId = recipeId,
                    localId = localId,
                    serverId = id,
                    image = recipeImageThumbnail,
                    profileImage = profileImage,
                    isCustomerRecipe = isCustomerRecipe,
                    servings = entry.value.size,
                    customerBadge = customerBadge
                )
            )

            val groupedIngredients = entry.value.buildIngredientSections(false)
            recipes.addAll(groupedIngredients)
        }

        val recipeItems = shoppingList.recipes
        val additionalItems = shoppingList.additionalItems

        // Built from all recipe entries with the flag set to true, unlike the per-group false
        // above.
        items.addAll(recipeItems.buildIngredientSections(true))
        recipes.addAll(buildAdditionalItemsSection(additionalItems))

        val ownedItems = additionalItems
            .filter { it.isOwned }

        // Only the owned additional items are mapped into items.
        items.addAll(mapAdditionalItems(ArrayList(ownedItems)))

        // Receives whether any row was added before it.
        recipes.addAll(buildOwnedItemsSection(items, recipes.isNotEmpty()))

        return ShoppingListViewModelOutput(
            items = recipes.toList(),
            isEmpty = recipes.isEmpty(),
            isShoppingListFlippedEnabled = domainModel.isShoppingListFlippedEnabled
        )
    }

}
