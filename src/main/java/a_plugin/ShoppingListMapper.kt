/*
 * Converts a stored shopping list into the domain ShoppingList. Recipes and additional items
 * marked for deletion are dropped, and the rest are copied field by field into their domain types.
 * Ingredients inside a kept recipe are mapped without any deletion filter, and shoppingCategoryRef
 * becomes categoryRef.
 */
package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb

class ShoppingListMapper : Mapper<ShoppingListDb, ShoppingList> {

    override fun map(dataModel: ShoppingListDb): ShoppingList {
        // Delegates to the private extension, so each call builds fresh domain objects from the
        // stored list.
        return dataModel.toShoppingList()
    }

    private fun ShoppingListDb.toShoppingList(): ShoppingList {
        return ShoppingList(
            recipes = recipes.filterNot { it.markedForDeletion }.map { recipeDb ->
                Recipe(
                    recipeId = recipeDb.recipeId,
                    localId = recipeDb.localId,
                    id = recipeDb.id,
                    recipeTitle = recipeDb.title,
                    imageUrl = recipeDb.imageUrl,
                    recipeIngredientGroups = recipeDb.ingredients.map { ingredientDb ->
                        RecipeIngredientGroup(
                            id = ingredientDb.id,
                            localId = ingredientDb.localId,
                            isOwned = ingredientDb.isOwned,
                            ownedTimestamp = ingredientDb.ownedTimestamp,
                            icon = ingredientDb.icon,
                            quantity = ingredientDb.quantity?.let {
                                // Builds a range from from/to and a single value from value, then
                                // keeps the first one whose isValid is true, so a valid range wins
                                // over a value. For example, if only the value is valid, a
                                // QuantityValue is used. If neither is valid, or the stored
                                // quantity is null, quantity is null.
                                listOf(
                                    QuantityRange(
                                        from = it.from,
                                        to = it.to
                                    ),
                                    QuantityValue(
                                        value = it.value
                                    )
                                ).firstOrNull { quantity -> quantity.isValid }
                            },
                            unitNotation = ingredientDb.unitNotation,
                            ingredientNotation = ingredientDb.ingredientNotation,
                            categoryRef = ingredientDb.shoppingCategoryRef,
                            ingredientRef = ingredientDb.ingredientRef,
                            unitRef = ingredientDb.unitRef,
                            optional = ingredientDb.optional
                        )
                    },
                    isCustomerRecipe = recipeDb.isCustomerRecipe,
                )
            },
            additionalItems = additionalItems.filterNot { it.markedForDeletion }.map {
                // Additional items keep id, icon, localId, name and owned state with its
                // timestamp, and nothing else is derived.
                AdditionalItem(
                    id = it.id,
                    icon = it.icon,
                    localId = it.localId,
                    name = it.name,
                    isOwned = it.isOwned,
                    ownedTimestamp = it.ownedTimestamp,
                )
            },
        )
    }
}
