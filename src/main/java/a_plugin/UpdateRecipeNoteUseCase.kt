package a_plugin

/** Changes a recipe's note, for the recipe details presenter (which calls none of its members yet). */
class UpdateRecipeNoteUseCase
