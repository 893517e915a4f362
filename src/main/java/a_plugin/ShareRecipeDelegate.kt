package a_plugin

/** Shares a recipe for the recipe details presenter, which delegates to it (no member of it is called yet). */
interface ShareRecipeDelegate
