/*
 * Rx mapping step for custom recipe lists whose behaviour is picked by mode. Mode 1, and any value
 * other than 0 or 1, takes the home links document, expands its custom-list URL template and calls
 * the API. Mode 1 deletes a recipe from a collection and chains a mode 0 instance, while the other
 * values post the recipe to the collection and chain MyRecipesRepositoryMapper. Mode 0 uses the
 * delete response only for its type cast and maps the DAO load through RemoveRecipeFromCustomList.
 */
package a_plugin

import com.evromex.android.foundation.data.home.organize.OrganizeHomeLinksDto
import com.evromex.android.myrecipes.data.models.CustomListRequestDto
import com.evromex.android.myrecipes.data.models.CustomListResponseDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

class ScsHomeLinkMapper(
    val mapper: MyRecipesRepository,
    val collectionId: String,
    val recipeId: String,
    val mode: Int
) : RxFunction {
    
    override fun apply(value: Any?): Any? {
        when (mode) {
            0 -> {
                value as CustomListResponseDto
                val localStore = mapper.localStore as CustomListLocalStore
                val collectionId = this.collectionId
                val recipeId = this.recipeId
                return HashUtils.checkNotNullValue(
                    (localStore.dao as CustomListDao).load()
                        .map(RemoveRecipeFromCustomList(localStore, collectionId, recipeId)),
                    "ignoreElement(...)"
                )
            }
            1 -> {
                val scsHome = value as ScsHomeDto
                val mapper = this.mapper
                val api = mapper.api
                val organizeApiCustomList =
                    UrlTemplates.expand((scsHome.links as OrganizeHomeLinksDto).organizeApiCustomList, null, 3)
                val collectionId = this.collectionId
                val recipeId = this.recipeId
                // With the template expanded to base, collection c1 and recipe r9, this deletes
                // base/c1/recipes/r9.
                val single = api.delete("$organizeApiCustomList/$collectionId/recipes/$recipeId")
                    .map(ResponseHandlers.deleteResponse)
                val next = ScsHomeLinkMapper(mapper, collectionId, recipeId, 0)
                return SingleFlatMap(single, next)
            }
            else -> {
                val scsHome = value as ScsHomeDto
                val mapper = this.mapper
                // The POST goes to base/c1, with the recipe id carried in the request body rather
                // than in the path.
                val single = mapper.api.post(
                    HashUtils.concat(
                        UrlTemplates.expand((scsHome.links as OrganizeHomeLinksDto).organizeApiCustomList, null, 3),
                        "/",
                        collectionId
                    ),
                    CustomListRequestDto(recipeId)
                ).map(RequestHandlers.addResponse)
                val next = MyRecipesRepositoryMapper(mapper, 6)
                return SingleFlatMap(single, next)
            }
        }
    }
    
}
