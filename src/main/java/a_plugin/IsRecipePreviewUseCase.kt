package a_plugin

/** Whether a recipe is shown as a preview, for the recipe details presenter (which calls none of its members yet). */
class IsRecipePreviewUseCase
