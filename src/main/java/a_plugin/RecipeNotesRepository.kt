package a_plugin

/**
 * The recipe notes repository: the user's note of a recipe, at the link of the recipe notes
 * home document. Its implementation is [RecipeNotesRepositoryImpl].
 */
interface RecipeNotesRepository
