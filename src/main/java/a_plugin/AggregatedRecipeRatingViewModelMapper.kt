package a_plugin

/** Maps a recipe's rating, for the recipe details presenter (which calls none of its members yet; DomainModelMapper2, another version, stays out). */
class AggregatedRecipeRatingViewModelMapper
