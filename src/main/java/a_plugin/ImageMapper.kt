package a_plugin

import java.util.Date

public class ImageMapper(public val imageSize: String): Transformer<List<SearchResult>, CollectionViewModel> {

  override fun transform(domainModel: List<SearchResult>): CollectionViewModel = with(domainModel) {
    val listItems = this
        .map {
            // A null imageUrl stays null and is never passed to the tag builder.
            ContentListItem.RecipeItem(
                id = it.id,
                name = it.title,
                imageUrl = it.imageUrl?.let { url -> SharedHelpers.buildAnalyticsTag(url, "200x166", imageSize) }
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
