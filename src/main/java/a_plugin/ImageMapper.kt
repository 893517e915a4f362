/*
 * Maps search results to a custom-list collection view model. Each result becomes a recipe item
 * that keeps its id and title, and every other field gets a fixed empty or false default.
 */
package a_plugin

import java.util.Date

public class ImageMapper(public val imageSize: String): Mapper<List<SearchResult>, CollectionViewModel> {

  override fun map(domainModel: List<SearchResult>): CollectionViewModel = with(domainModel) {
    val listItems = this
        .map {
            ContentListItem.Recipe(
                id = it.id,
                title = it.title,
                image = it.imageUrl?.let { url -> url.buildAnalyticsTag("200x166", imageSize) }
            )
        }
        .toMutableList<ContentListItem>()
        .apply { add(0, ContentListItem.RecipeCountItem()) }

    CollectionViewModel(
      id = "",
      title = "",
      author = "",
      items = listItems,
      listType = ListType.CUSTOM,
      imageUrls = emptyList(),
      isDownloaded = false,
      isDownloadIndicatorVisible = false,
      offlineAvailable = false,
      recipeDownloadEnabled = false,
      sortDate = Date(),
      sortTitle = ""
    )
  }
}
