/*
 * Rx mapping function for three stages of loading cooking history, chosen by kind. Kind 0 fetches
 * history from the URL in the home document's links, kind 1 turns the response into one entry
 * list, and any other kind saves a list locally.
 */
package a_plugin

import com.evromex.android.foundation.data.home.organize.OrganizeHomeLinksDto
import com.evromex.android.myrecipes.data.models.CookingHistoryResponseDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.functions.Function

class CookingHistoryMapper(
    private val owner: CookingHistoryFeature,
    private val kind: Int,
) : Function<Any, Any> {
    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val homeDto = input as ScsHomeDto
                // The casts throw ClassCastException unless the input is an ScsHomeDto whose links
                // are OrganizeHomeLinksDto.
                val cookingHistoryUrl = (homeDto.links as OrganizeHomeLinksDto).organizeApiCookingHistory.fromdto()
                return owner.cookingHistoryApi.getCookingHistory(cookingHistoryUrl)
            }

            1 -> {
                val cookingHistory = (input as CookingHistoryResponseDto).cookingHistory
                // Entries that are not CUSTOMER go to the kcp side, including entries with no
                // recipe. The merged result lists kcp entries before customer ones, and a null
                // list yields an empty one.
                if (cookingHistory != null) {
                    // Split completely customer recipes from kcp ones
                    val (kcpRecipes, customerRecipes) =
                        cookingHistory.partition { entry -> entry.recipe?.type != "CUSTOMER" }

                    // Get the kcp recipes
                    val kcpRecipeHistoryEntries =
                        kcpRecipes.mapNotNull { entry -> owner.recipeHistoryMapper.toRecipeHistoryEntry(entry) }

                    // Get the customer recipes for those cooked at least once
                    return owner.customerRecipeHistoryLoader.getCustomerRecipeHistoryEntries(customerRecipes)
                        .g { customerRecipeHistoryEntries: List<*> ->
                            kcpRecipeHistoryEntries + customerRecipeHistoryEntries
                        }
                }
                return cub.f(emptyList<Any>())
            }

            else -> {
                // Any kind other than 0 or 1 treats the input as the merged list and persists it.
                val cookingHistory = input as List<*>
                return owner.localCookingHistoryRepository.saveCookingHistory(cookingHistory)
            }
        }
    }
}
