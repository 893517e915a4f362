/*
 * Maps a SearchResult to a RecipeSummary. The image URL is rewritten with the "200x166" token and
 * the configured imageSize through Checks.buildAnalyticsTag.
 */
package a_plugin

class RecipeImageMapper(val imageSize: String) :
    ResultProvider {

    override fun resolve(input: ShoppingListViewModelInput): RecipeSummary {
        val domainModel = input as SearchResult
        return toRecipeImage(domainModel)
    }

    fun toRecipeImage(domainModel: SearchResult): RecipeSummary {
        val id = domainModel.id
        val imageUrl = domainModel.imageUrl
        // A missing image URL stays null rather than being rewritten, and the other fields are
        // copied unchanged.
        val resizedImageUrl = if (imageUrl != null) {
            Checks.buildAnalyticsTag(imageUrl, "200x166", imageSize)
        } else null
        val title = domainModel.title
        val ratingCount = domainModel.ratingCount
        val rating = domainModel.rating
        val duration = domainModel.duration
        return RecipeSummary(id, title, resizedImageUrl, ratingCount, rating, duration)
    }
}
