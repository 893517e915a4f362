/*
 * Turns one upstream value into the next step of a shopping list sync, chosen by kind. For kinds
 * 0, 1, 2 and 4 the input is a home DTO whose links supply the endpoint URL, and localItems are
 * cast and mapped into the request body sent through repository.api. Kind 3 and every other value
 * take a server response and save it through dbDataSource together with the localId of each local
 * item. Every item cast depends on kind, so localItems must hold only the model type that kind
 * expects, or a ClassCastException is thrown.
 */
package a_plugin

import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.evromex.android.shoppinglist.data.AddAdditionalItemResponseDto
import com.evromex.android.shoppinglist.data.AddRecipeRequestDto
import com.evromex.android.shoppinglist.data.AddRecipeResponseDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemsDto
import com.evromex.android.shoppinglist.data.ItemOwnershipDto
import com.evromex.android.shoppinglist.data.SetAdditionalItemsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.SetIngredientsIsOwnedStateRequestDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * Maps [localItems] into the shopping list request or local save selected by [kind].
 */
class ShoppingListRequestMapper2(val repository: RecipeSyncRepository, val localItems: List<Any>, val kind: Int) : Function6<Any, Any> {

    /**
     * - 0, 1, 2, 4: build the URL from the home links and send the mapped local items
     * - 3, else: store the server response locally against the local ids
     */
    override fun apply(inputValue: Any): Any {
        // kind is fixed when the instance is built, so every call on one instance takes the same
        // branch; negative values and values above 4 fall to else.
        return when (kind) {
            0 -> {
                val dto = inputValue as ScsHomeDto
                // The links must be ShoppingListHomeLinksDto; any other link type throws
                // ClassCastException here and in the other request branches.
                val links = dto.links as ShoppingListHomeLinksDto
                repository.api.editAdditionalItems(
                    links.editAdditionalItems.toUrl(),
                    EditAdditionalItemsDto(
                        localItems.map { item ->
                            val mod = item as AdditionalItemModificationModel
                            // Each modification becomes one entry with its ingredientId and name,
                            // so the body keeps the size and order of localItems.
                            EditAdditionalItemDto(
                                mod.ingredientId,
                                mod.name,
                            )
                        },
                    ),
                )
            }

            1 -> {
                val dto = inputValue as ScsHomeDto
                val links = dto.links as ShoppingListHomeLinksDto
                repository.api.setAdditionalItemsOwnedState(
                    links.setAdditionalItemsIsOwnedState.toUrl(),
                    SetAdditionalItemsIsOwnedStateRequestDto(
                        localItems.map { item ->
                            val mod = item as AdditionalItemModificationModel
                            // Each modification yields one ownership entry with its owned flag and
                            // timestamp.
                            ItemOwnershipDto(
                                mod.ingredientId,
                                mod.isOwned,
                                mod.ownedTimestamp,
                            )
                        },
                    ),
                )
            }

            2 -> {
                val dto = inputValue as ScsHomeDto
                val links = dto.links as ShoppingListHomeLinksDto
                repository.api.setIngredientsOwnedState(
                    links.setIngredientsIsOwnedState.toUrl(),
                    SetIngredientsIsOwnedStateRequestDto(
                        localItems.map { item ->
                            val recipe = item as RecipeIngredientsOwnership
                            // Every ingredient takes its recipe's isOwned and ownedTimestamp;
                            // flatten joins the per-recipe lists, so recipes with 3 and 2
                            // ingredients give 5 entries, and a recipe with no ingredients adds
                            // none.
                            recipe.ingredients.map { ingredient ->
                                ItemOwnershipDto(
                                    ingredient.ingredientId,
                                    recipe.isOwned,
                                    recipe.ownedTimestamp,
                                )
                            }
                        }.flatten(),
                    ),
                )
            }

            3 -> {
                val dto = inputValue as AddAdditionalItemResponseDto
                // Mapped server items and the local ids go in as two separate lists, the ids in
                // the order of localItems.
                repository.dbDataSource.saveAdditionalItems(
                    repository.additionalItemMapper.map(dto.additionalItems),
                    localItems.map { item ->
                        (item as AdditionalItemModificationModel).localId
                    },
                )
            }

            4 -> {
                val dto = inputValue as ScsHomeDto
                val links = dto.links as ShoppingListHomeLinksDto
                // Only the recipe ids are sent; the local ids are kept for the save done in the
                // else branch.
                repository.api.addRecipe(
                    links.shoppingListAddRecipes.toUrl(),
                    AddRecipeRequestDto(
                        localItems.map { item ->
                            (item as ShoppingListRecipeModel).recipeId
                        },
                    ),
                )
            }

            else -> {
                // Server recipe ids and local ids go to saveAddRecipes as two lists, each in its
                // own source order.
                val dto = inputValue as AddRecipeResponseDto
                repository.dbDataSource.saveAddRecipes(
                    dto.recipeItems.map { recipe -> recipe.id },
                    localItems.map { item -> (item as ShoppingListRecipeModel).localId },
                )
            }
        }
    }
}
