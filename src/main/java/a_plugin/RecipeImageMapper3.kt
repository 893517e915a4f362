package a_plugin

/**
 * Maps a [Recommendation] to a [RecommendationItem], replacing the 200x166 size in the URL of the
 * first image with [imageSize].
 */
class RecipeImageMapper3(val imageSize: String) :
    Mapper<Recommendation, RecommendationItem> {

    /**
     * Only the square variant of the first image is used. No images or no square gives a null
     * image.
     */
    override fun toRecipeImage(domainModel: Recommendation): RecommendationItem {
        return RecommendationItem(
            id = domainModel.id,
            image = domainModel.images.firstOrNull()?.square?.let { square ->
                buildAnalyticsTag(square, "200x166", imageSize)
            },
            title = domainModel.title
        )
    }
}
