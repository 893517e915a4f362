/*
 * Acts as both a one-argument and a two-argument mapper for loading collections, with kind
 * choosing the one-argument step. Kind 1 builds the managed-list URL from the home links, fetches
 * its pages, maps them to domain and flat-maps the result into a kind 0 mapper. Kind 0 saves the
 * collections as managed and wraps the save and an OwnedVersionsMapper in a StorageFlow. Other
 * kinds map a single CollectionDto. The two-argument form saves one collection and returns a copy
 * built with the given flag.
 */
package a_plugin

import com.evromex.android.foundation.data.home.organize.OrganizeHomeLinksDto
import com.evromex.android.myrecipes.data.models.CollectionDto
import com.evromex.android.myrecipes.data.page
import com.evromex.android.myrecipes.data.transformToDomain
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class HomeLinksMapper(
    val source: CollectionRepository,
    val kind: Int,
) : ValueMapper, BiTransformer {

    override fun apply(t: Any?): Any? {
        when (kind) {
            0 -> {
                val dbCaches = t as List<*>
                val versionsDbDataSource = (source.collectionDbDataSource as RecipeSearchRepository).saveCollections(CollectionListType.MANAGED, dbCaches)
                val maxRetentionPeriods = OwnedVersionsMapper(dbCaches, 1)
                return StorageFlow(versionsDbDataSource, maxRetentionPeriods, null)
            }

            1 -> {
                val it = t as ScsHomeDto<*>
                val managedListUrl = FragmentIntents.buildUrl((it.links as OrganizeHomeLinksDto).organizeApiManagedList, null, 3)
                val collections = source.api.getCollections(managedListUrl)
                val onApiResponse = CollectionsMultiSiteUseCase(25, source, managedListUrl)
                return SingleFlatMap(
                    collections.page(onApiResponse)
                        .transformToDomain(SaverRestorer(3), source.toCollectionMapper),
                    HomeLinksMapper(source, 0)
                )
            }

            else -> {
                val collectionResponseDto = t as CollectionDto
                return source.toCollectionMapper.map(collectionResponseDto)
            }
        }
    }

    override fun apply(t1: Any?, t2: Any?): Any? {
        val recipeLocalData = t1 as CollectionRecipe
        val changed = t2 as Boolean

        (source.collectionDbDataSource as RecipeSearchRepository).saveCollection(recipeLocalData)
        // The copy also receives every entry of the original.
        return CollectionRecipe.copy(recipeLocalData, changed).apply { addAll(recipeLocalData) }
    }
}
