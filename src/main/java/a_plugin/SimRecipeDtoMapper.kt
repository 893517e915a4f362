/*
 * Maps each SimRecDto to a SearchResult one for one and in order. Null id, title and imageSquare
 * become empty strings, while totalTime, averageRating and numRating pass through unchanged.
 */
package a_plugin

import com.evromex.android.foundation.data.home.recipe.SimRecDto

class SimRecipeDtoMapper : Mapper<List<SimRecDto>, List<SearchResult>> {
    override fun map(model: List<SimRecDto>): List<SearchResult> {
        return model.toSimRecipeList()
    }

    fun List<SimRecDto>.toSimRecipeList(): List<SearchResult> {
        return this.map { dataModel ->
            SearchResult(
                id = dataModel.id.orEmpty(),
                title = dataModel.title.orEmpty(),
                imageUrl = dataModel.imageSquare.orEmpty(),
                totalTime = dataModel.totalTime,
                rating = dataModel.averageRating,
                numberOfRatings = dataModel.numRating
            )
        }
    }
}
