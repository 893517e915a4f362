/*
 * Resolves the search link and sends one filtered query inside Single.fromCallable. It parses the
 * reply with Moshi and maps it through SearchResultMapper.
 */
package a_plugin

import com.evromex.android.search.data.SearchResultDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * The title and image of the given recipes, from the recipe search ("search:searchapi") filtered
 * by their ids.
 */
class LoadRecipesInformationUseCase(private val requestClient: RequestClient) {

    /**
     * Built once per instance and reused for every fetch. Date fields are read as RFC 3339.
     */
    private val adapter = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build().adapter(SearchResultDto::class.java)

    fun fetchRecipes(recipeIds: List<String>): Single<List<SearchResult>> = Single.fromCallable {
        val url = requestClient.url("search:searchapi")
        // The limit equals the id count, so all ids fit in one page: ["a","b"] gives
        // "limit=2&filters=ids:a,b".
        val query = "limit=${recipeIds.size}&filters=ids:${recipeIds.joinToString(",")}"
        // Joins with "&" when the URL already has a query, else with "?".
        val response = requestClient.send(url + (if ('?' in url) "&" else "?") + query)
        // A body that parses to null maps as an empty SearchResultDto.
        SearchResultMapper().map(adapter.fromJson(response) ?: SearchResultDto(null))
    }
}
