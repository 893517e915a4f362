/*
 * Implements Marker4 and holds a recipe API, a home loader and a mapper.
 */
package a_plugin

class HomeRecipesRepositoryImpl(
    val api: RecipeRecommendationApi,
    val homeRepository: ScsHomeLoader,
    val mapper: SimRecipeDtoMapper,
) : Marker4 {

    companion object
}
