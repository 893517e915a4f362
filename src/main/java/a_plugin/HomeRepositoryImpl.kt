/*
 * Holds the recommendation API, the local home store and the mapper behind a recommendation
 * repository.
 */
package a_plugin

class HomeRepositoryImpl(
    @JvmField val api: RecipeRecommendationApi,
    @JvmField val homeRepository: HomeLocalRepository,
    @JvmField val mapper: RecipeRecommendationMapper
) : RecipeRecommendationRepository {

    companion object
}
