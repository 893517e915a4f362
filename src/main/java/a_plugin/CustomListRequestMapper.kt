/*
 * Runs one step of a custom-list operation inside an RxJava chain, chosen by the index given at
 * construction. Indexes 0, 2 and 3 read the home DTO's custom-list link and then create, delete or
 * fetch the list named by listValue. Index 1 removes that list from the local store, and any other
 * index loads it through the repository. Deletion passes its result to a new mapper with index 1,
 * so a server delete is followed by a local removal.
 */
package a_plugin

import com.evromex.android.foundation.data.home.organize.OrganizeHomeLinksDto
import com.evromex.android.myrecipes.data.models.CustomListRequestDto
import com.evromex.android.myrecipes.data.models.CustomListResponseDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.functions.Function

class CustomListRequestMapper(
    val repository: CustomListRepository,
    val listValue: String,
    val index: Int
) : Function<Any, Any> {

    override fun apply(o: Any?): Any? {
        when (index) {
            0 -> {
                val dto = o as ScsHomeDto
                val repository = this.repository
                // Creates the list on the server with a body holding only listValue, then
                // continues with CustomListMappers index 1.
                val response: SingleTask<CustomListResponseDto> = repository.api.createList(
                    LinkTemplates.expand((dto.links as OrganizeHomeLinksDto).organizeApiCustomList, null, 3),
                    CustomListRequestDto(listValue)
                )
                val mapper = CustomListMappers(repository, 1)
                return FlatMappedSingleTask(response, mapper)
            }
            1 -> {
                val store = repository.store
                return (store as CustomListStoreImpl).remove(listValue)
            }
            2 -> {
                val dto = o as ScsHomeDto
                val repository = this.repository
                val api = repository.api
                val url = LinkTemplates.expand((dto.links as OrganizeHomeLinksDto).organizeApiCustomList, null, 3)
                // The list URL is the expanded link plus a slash and listValue, for example
                // base/groceries.
                val deletion = api.deleteList("$url/$listValue").map(SharedMappers.responseMapper)
                val mapper = CustomListRequestMapper(repository, listValue, 1)
                return FlatMapCompletableTask(deletion, mapper)
            }
            3 -> {
                val dto = o as ScsHomeDto
                val repository = this.repository
                val api = repository.api
                val url = LinkTemplates.expand((dto.links as OrganizeHomeLinksDto).organizeApiCustomList, null, 3)
                val fetched = api.getList("$url/$listValue").map(CustomListMappers(repository, 4))
                val mapper = CustomListMappers(repository, 5)
                val mapped = FlatMappedSingleTask(fetched, mapper)
                val store = repository.store as CustomListStoreImpl
                val stored = (store.source as CollectionSource).load().map(PairedLambdas(store, 18, listValue))
                // Pairs the server copy, mapped through CustomListMappers 4 and then 5, with the
                // stored collection mapped through PairedLambdas 18.
                return SingleTask.zip(mapped, stored, Combiners.pair)
            }
            else -> {
                // Any index outside 0 to 3 loads the list, passing false as the second argument.
                return repository.loadList(listValue, false)
            }
        }
    }
}
