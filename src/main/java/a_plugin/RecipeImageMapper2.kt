/*
 * Builds a RECIPE hero-section NamePair with no link from a RecipeItem2, copying name, description
 * and rating and adding an image URL and a rounded width.
 */
package a_plugin

class RecipeImageMapper2(val imageSize: String) {

    fun toRecipe(
        item: RecipeItem2
    ): HeroSectionState.Section.NamePair {
        val name = item.name
        val rating = item.rating
        val description = item.description
        val image = item.images.firstOrNull()
        
        // The first image's square variant goes through buildAnalyticsTag with "_h560" and
        // imageSize; no images or no square variant gives an empty string.
        val imageUrl = image?.square?.let {
            buildAnalyticsTag(it, "_h560", imageSize)
        } ?: ""

        val originWidth = item.dimensions.width
        val aspectRatio = item.dimensions.aspectRatio
        // Width is rounded to one decimal place, e.g. 123.456 → 1234.56 → 1235 → 123.5;
        // aspectRatio is kept unchanged.
        val scaledImageSize = Dimensions(
            width = (Math.round(originWidth * 10.0) / 10.0).toFloat(),
            aspectRatio = aspectRatio
        )

        return HeroSectionState.Section.NamePair(
            name = name,
            description = description,
            image = imageUrl,
            imageSize = scaledImageSize,
            rating = rating,
            type = ContentType3.RECIPE,
            link = null
        )
    }

    companion object
}
