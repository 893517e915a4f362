/*
 * Maps a search DTO to a list of SearchResult, dropping items whose id or title is null or empty;
 * a null data list gives an empty list.
 */
package a_plugin

import com.evromex.android.search.data.SearchResultDto

class SearchResultMapper : Mapper<SearchResultDto, List<SearchResult>> {
    override fun map(dataModel: SearchResultDto): List<SearchResult> =
        dataModel.data?.filter { !it.id.isNullOrEmpty() && !it.title.isNullOrEmpty() }?.map {
            // The filter above ensures that id and title are non-null here.
            val id         = it.id!!
            val title      = it.title!!
            // A missing asset or square image gives an empty string, and a missing totalTime gives
            // 0.
            val imageUrl   = it.descriptiveAssets?.firstOrNull()?.square.orEmpty()
            val dg = it.totalTime ?: 0
            val hmm  =  it.rating
            val nor  =   it.numberOfRatings
            SearchResult( id, title, imageUrl, dg, hmm, nor)
        } ?: emptyList()
}
