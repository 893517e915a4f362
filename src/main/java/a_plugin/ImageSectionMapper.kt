package a_plugin

/**
 * Maps a domain list of [SearchResult] items to a [List] of
 * [LatestRecipeWidgetViewModel]s, zipping them with the [SectionInfo] objects.
 *
 * The amount of items to take from the result list of items for a section is
 * defined by [SectionInfo].
 */
class ImageSectionMapper(
    val imageSize: String,
    val useLargeImages: Boolean
) :
    Mapper<Pair<List<SearchResult>, List<SectionInfo>>, ArrayList<LatestRecipeWidgetViewModel>> {
    override fun map(domainModel: Pair<List<SearchResult>, List<SectionInfo>>): ArrayList<LatestRecipeWidgetViewModel> {
        val sections: ArrayList<LatestRecipeWidgetViewModel> = arrayListOf()
        domainModel.second.forEach { sectionItem ->
            val amountOfItems = sectionItem.amountOfRecipes
            // Every section takes its items from index 0 of the same list, so sections share
            // leading results. A count above the list size takes the whole list.
            val images = domainModel.first
                .subList(
                    fromIndex = 0,
                    toIndex = minOf(amountOfItems, domainModel.first.size)
                )
                .let { list ->
                    list.map {
                        // The resolution depends on the section's count, not on the item. For
                        // example, a one-recipe section gets 400x333 with large images and 200x166
                        // without, while any other count gets 72x72.
                        val resolution: String = when (amountOfItems) {
                            1 -> if (useLargeImages) "400x333" else "200x166"
                            else -> "72x72"
                        }
                        ImageItem(
                            id = it.id,
                            title = it.title,
                            url = it.imageUrl?.buildAnalyticsTag(resolution, imageSize)
                        )
                    }
                }
            sections.add(
                LatestRecipeWidgetViewModel(
                    widgetId = sectionItem.widgetId,
                    amountOfRecipes = amountOfItems,
                    recipeViewModels = images
                )
            )
        }
        return sections
    }
}
