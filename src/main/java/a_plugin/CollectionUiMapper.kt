/*
 * Turns a collection domain model and its download state into the view model for one collection:
 * an optional count row, one row per recipe, thumbnail URLs and a display title. resolve is the
 * ResultProvider entry point and hands its input to mapToUiModel. Image URLs pass through
 * buildAnalyticsTag with a size label and imageSize. Three fixed list types take their title from
 * string resources, read through a context localized with the locale provider.
 */
package a_plugin

import a_plugin.CollectionListType
import android.content.Context
import com.garrorio.evromex.R

class CollectionUiMapper(
    private val imageSize: String,
    private val context: Context,
    private val loadLocaleUseCase: RepositoryNameProvider,
) : ResultProvider {

    /**
     * The cast is unchecked, so input that is not a CollectionDomainModelWrapper throws
     * ClassCastException.
     */
    override fun resolve(model: ShoppingListViewModelInput): Any = mapToUiModel(model as CollectionDomainModelWrapper)

    fun mapToUiModel(domainModel: CollectionDomainModelWrapper) : CollectionViewModel {
        val collection = domainModel.collection
        val downloadedRecipeIds = domainModel.downloadedRecipeIds
        val recipeDownloadEnabled = domainModel.recipeDownloadEnabled
        val recipes = collection
        val contentListType = collection.listType
        val offlineAvailable = collection.offlineAvailable
        // Each known collection type maps to the list type of the same name; any other value
        // becomes UNKNOWN.
        val listType = when (contentListType) {
            CollectionListType.CUSTOM -> ListType.CUSTOM
            CollectionListType.MANAGED -> ListType.MANAGED
            CollectionListType.BOOKMARK -> ListType.BOOKMARK
            CollectionListType.RECENTLY_VIEWED -> ListType.RECENTLY_VIEWED
            CollectionListType.MY_TIMELINE -> ListType.MY_TIMELINE
            CollectionListType.COLLECTION_LIST -> ListType.COLLECTION_LIST
            else -> ListType.UNKNOWN
        }
        // True only when offline is on and every recipe id is in downloadedRecipeIds. For example,
        // recipes 1 and 2 with only 1 downloaded give false. With offline on and no recipes, all()
        // is true, so the result is true.
        val isDownloaded = offlineAvailable.takeIf { it }?.let { recipes.all { recipe -> downloadedRecipeIds.contains(recipe.recipeId) } } ?: false
        val items = mutableListOf<ContentListItem>()
        // The count row is added first, and only when there are recipes and the list is either not
        // fully downloaded or has downloads disabled.
        if ((!isDownloaded || !recipeDownloadEnabled) && recipes.isNotEmpty()) {
            items.add(
                ContentListItem.RecipeCountItem(),
            )
        }
        // isDownloading copies offlineAvailable for every recipe, whether or not that recipe is
        // already downloaded.
        items.addAll(
            recipes.map { recipe ->
                ContentListItem.Recipe(
                    id = recipe.recipeId,
                    title = recipe.recipeTitle,
                    image = recipe.imageUrl?.buildAnalyticsTag("200x166",imageSize),
                    isDownloaded = if (offlineAvailable) downloadedRecipeIds.contains(recipe.recipeId) else false,
                    isDownloading = offlineAvailable,
                )
            },
        )
        // Custom lists keep the first three RECIPE rows and then drop those without images, so
        // they may yield fewer than three thumbnails. Each of these images already carries the
        // 200x166 tag and is tagged again with 72x72. Other lists use the collection's own image,
        // or an empty list when it is null.
        val imageUrls = if (listType == ListType.CUSTOM) {
            items.filter {
                it.viewType == ListItemType.RECIPE
            }
                .take(3)
                .map { item -> item as ContentListItem.Recipe }
                .mapNotNull { recipeItem ->
                    recipeItem.image?.buildAnalyticsTag("72x72",imageSize)
                }
        } else {
            listOfNotNull(collection.imageUrl?.buildAnalyticsTag("72x72", imageSize))
        }
        // Only one branch runs, so at most one localized context is built for each call.
        val title =
            when (listType) {
                ListType.BOOKMARK -> context.createLocalizedContext(loadLocaleUseCase).getString(R.string.tmde_organize_bookmarks_list_entry_bookmarks)
                ListType.RECENTLY_VIEWED -> context.createLocalizedContext(loadLocaleUseCase).getString(R.string.tmde_mobile_organize_recentlyviewed_list_entry_recentlyviewed)
                ListType.COLLECTION_LIST -> context.createLocalizedContext(loadLocaleUseCase).getString(R.string.tmde_mobile_organize_recentlyviewed_list_entry_collections)
                else -> collection.title
            }
        return CollectionViewModel(
            id = collection.id,
            listType = listType,
            title = title,
            author = collection.author,
            imageUrls = imageUrls,
            offlineAvailable = offlineAvailable,
            isDownloaded = isDownloaded,
            sortDate = collection.created,
            sortTitle = collection.title,
            items = items,
            recipeDownloadEnabled = recipeDownloadEnabled,
        ).apply {
            // Set after construction: the indicator needs recipes, offline availability and
            // downloads enabled, all three at once.
            isDownloadIndicatorVisible = recipes.isNotEmpty() && this.offlineAvailable && recipeDownloadEnabled
        }
    }
}
