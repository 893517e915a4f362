/*
 * Maps search DTOs to SearchResult values. Items with no id, or with a missing or empty title, are
 * dropped. A null total time becomes 0, and only the first descriptive asset becomes the image.
 */
package a_plugin

import com.evromex.android.search.data.DescriptiveAssetsDto
import com.evromex.android.search.data.SearchResultDto
import com.evromex.android.search.data.SearchResultItemDto
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchResultMapperTest {

    private fun item(id: String?, title: String?, totalTime: Int?) =
        SearchResultItemDto(null, id, title, null, null, null, null, totalTime, 4.5f, 12, listOf(DescriptiveAssetsDto("first.jpg"), DescriptiveAssetsDto("second.jpg")))

    @Test
    fun resultsWithoutIdOrTitleAreDroppedAndAMissingTimeIsZero() {
        val results = SearchResultMapper().map(
            SearchResultDto(listOf(item("r1", "Soup", null), item(null, "No id", 10), item("r3", "", 10)))
        )
        assertEquals(listOf(SearchResult("r1", "Soup", "first.jpg", 0, 4.5f, 12)), results)
    }

    @Test
    fun noDataGivesNoResults() {
        // A DTO built with null gives an empty list instead of failing.
        assertEquals(emptyList<SearchResult>(), SearchResultMapper().map(SearchResultDto(null)))
    }
}
