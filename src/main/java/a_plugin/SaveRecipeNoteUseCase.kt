package a_plugin

/** Saves a new note on a recipe, for the recipe details presenter (which calls none of its members yet). */
class SaveRecipeNoteUseCase
