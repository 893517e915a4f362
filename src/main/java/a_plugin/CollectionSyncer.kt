package a_plugin

import java.util.Date

/** Maps the recipes a search found to the list the search screen shows, one row a recipe. */
class CollectionSyncer : Mapper<List<Recipe>, CollectionViewModel> {
    override fun map(input: List<Recipe>): CollectionViewModel = CollectionViewModel(
        id = "",
        listType = ListType.MY_RECIPES,
        title = "",
        author = "",
        imageUrls = emptyList(),
        offlineAvailable = false,
        isDownloaded = false,
        sortDate = Date(0),
        sortTitle = "",
        items = input.map { recipe ->
            ContentListItem.Recipe(
                id = recipe.recipeId,
                title = recipe.recipeTitle,
                image = recipe.imageUrl,
                isCustomerRecipe = recipe.isCustomerRecipe,
                totalTime = recipe.totalTime,
            )
        },
        recipeDownloadEnabled = false,
    )
}
