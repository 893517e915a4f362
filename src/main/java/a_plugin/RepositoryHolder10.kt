package a_plugin

/** Deletes a recipe's note, for the recipe details presenter (which calls none of its members yet). */
class RepositoryHolder10
