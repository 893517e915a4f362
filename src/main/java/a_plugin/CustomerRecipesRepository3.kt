package a_plugin

/** Whether a recipe may be scaled, for the recipe details presenter (which calls none of its members yet). */
class CustomerRecipesRepository3
