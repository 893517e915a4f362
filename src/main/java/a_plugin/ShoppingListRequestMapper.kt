/*
 * Maps a home DTO to one shopping-list API request chosen by $case_id: case 0 adds additional
 * items, case 1 removes additional items, and any other case removes recipes. Each case reads its
 * endpoint from the DTO's ShoppingListHomeLinksDto and builds the URL with LinkResolver.buildUrl.
 * It then sends the captured id list in the matching request body.
 */
package a_plugin

import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.evromex.android.shoppinglist.data.AddAdditionalItemDto
import com.evromex.android.shoppinglist.data.RemoveAdditionalItemsRequestDto
import com.evromex.android.shoppinglist.data.RemoveRecipeInstancesRequestDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

class ShoppingListRequestMapper(
    @JvmField val `$shoppingListRepository`: RecipeSyncRepository,
    @JvmField val `$ingredientIds`: ArrayList<Any?>,
    @JvmField val `$case_id`: Int
) : RxFunction<Any?, Any?> {
  override fun apply(value: Any?): Any? {
    // value must be a ScsHomeDto whose links are a ShoppingListHomeLinksDto; otherwise the casts
    // throw ClassCastException.
    val homeDto = value as ScsHomeDto
    return when (`$case_id`) {
        0 -> {
            `$shoppingListRepository`.api.addAdditionalItems(LinkResolver.buildUrl((homeDto.links as
                      ShoppingListHomeLinksDto).getAddAdditionalItems(), null, 3), AddAdditionalItemDto(`$ingredientIds`))
            }
        1 -> {
            `$shoppingListRepository`.api.removeAdditionalItems(LinkResolver.buildUrl((homeDto.links as
                      ShoppingListHomeLinksDto).getRemoveAdditionalItems(), null, 3), RemoveAdditionalItemsRequestDto(`$ingredientIds`))
            }
        else -> {
            `$shoppingListRepository`.api.removeRecipes(LinkResolver.buildUrl((homeDto.links as
            ShoppingListHomeLinksDto).getRemoveRecipe(), null, 3), RemoveRecipeInstancesRequestDto(`$ingredientIds`))
            }
    }
    
  }
}
