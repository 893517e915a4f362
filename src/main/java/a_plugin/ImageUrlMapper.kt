/*
 * Maps recommendations to recipe recommendations, keeping id and title and rewriting only the
 * first image's URL.
 */
package a_plugin

class ImageUrlMapper(val imageSize: String) : Mapper<List<Recommendation>, List<RecipeRecommendation>> {

    override fun map(domainModel: List<Recommendation>): ArrayList<RecipeRecommendation> {
        // Presized to the input count.
        val list = ArrayList<RecipeRecommendation>(domainModel.size)
        for (recommendation in domainModel) {
            val id = recommendation.id
            // A recommendation without images yields a null URL rather than being skipped.
            val image = recommendation.images.firstOrNull()
            // Swap the default thumbnail size in the URL for the configured one
            val url = image?.url?.let { StringReplacer.replace(it, "200x166", imageSize) }
            list.add(RecipeRecommendation(url, id, recommendation.title))
        }
        return list
    }
}
