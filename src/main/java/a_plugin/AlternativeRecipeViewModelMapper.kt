package a_plugin

/** Maps an alternative recipe for the recipe details presenter (which calls none of its members yet; RecipeImageMapper, another version, stays out). */
class AlternativeRecipeViewModelMapper
