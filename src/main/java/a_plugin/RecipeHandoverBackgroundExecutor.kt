package a_plugin

/** Sends a recipe to a device, for the recipe details presenter (which calls none of its members yet; RecipeHandoverSender, another version, stays out). */
class RecipeHandoverBackgroundExecutor
