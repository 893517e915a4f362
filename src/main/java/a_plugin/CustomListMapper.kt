/*
 * Maps custom recipe list responses into domain collections and saves them, with i picking the
 * step applied to each value passed in. Mode 3 starts from the home DTO: it fetches the paged
 * custom list and flat-maps the result through a new mapper in mode 2, which turns it into a flow.
 * Modes 0, 1, 5 and the default persist collections through owner.searchRepository.
 */
package a_plugin

import com.evromex.android.foundation.data.home.organize.OrganizeHomeLinksDto
import com.evromex.android.myrecipes.data.models.CollectionDto
import com.evromex.android.myrecipes.data.models.CustomListResponseDto
import com.evromex.android.myrecipes.data.page
import com.evromex.android.myrecipes.data.transformToDomain
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single

// Runs one of several custom list mapping steps, selected by [i].
class CustomListMapper(val owner: MyRecipesRepository, val i: Int) :
    Function<Any, Any> {
    override fun apply(response: Any?): Any? {
        when(i) {
            0 -> {
                (response as CustomListResponseDto)
                // content is asserted non-null, and the step returns the save operation itself.
                return owner.searchRepository
                    .saveCollection(owner.mapper.mapCollection(response.content!!))
            }
            1 -> {
                val dto = response as CustomListResponseDto
                // Unlike mode 0, content is checked first; a valid one is saved and then its id is
                // emitted, otherwise the Single fails with "invalid response".
                return if (ComposeHelpers.isValidCollection(dto.content)) {
                    val c = owner.mapper.mapCollection(dto.content!!)
                    owner.searchRepository.saveCollection(c).toSingleDefault(c.id)
                } else Single.error(Exception("invalid response"))
            }
            2 -> {
                val detailedCollectionRecipes = response as List<*>
                val stickyCollectionFlow =
                    owner.searchRepository.getCollectionFlow(CollectionListType.CUSTOM, detailedCollectionRecipes)

                // The custom collection flow is transformed with the same recipe list, using
                // transform mode 1.
                return MappedFlow(
                    stickyCollectionFlow,
                    CollectionRecipesTransform(detailedCollectionRecipes, 1),
                    null
                )
            }
            3 -> {
                val dto = response as ScsHomeDto
                // The home links must be OrganizeHomeLinksDto or the cast throws.
                val url = LinkUtils.expandUrl((dto.links as OrganizeHomeLinksDto).organizeApiCustomList, null, 3)
                return FlatMappedSingle(
                    owner.recipeRepository.getCustomList(url)
                        .page(BoundLambda(29, owner, url))
                        .transformToDomain(IndexedLambda(16), owner.mapper),
                    CustomListMapper(owner, 2)
                )
            }
            4 -> {
                (response as CollectionDto)
                return owner.mapper.mapCollection(response)
            }
            5 -> {
                (response as Collection)
                // Emits the same collection once it has been saved.
                return owner.searchRepository.saveCollection(response).andThen(Single.just(response))
            }
            else -> {
                (response as CustomListResponseDto)
                // Same step as mode 0.
                return owner.searchRepository
                    .saveCollection(owner.mapper.mapCollection(response.content!!))
            }
        }
    }
}
