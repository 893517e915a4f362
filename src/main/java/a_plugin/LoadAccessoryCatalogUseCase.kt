package a_plugin

/** Loads the user's accessory catalog, for the recipe details presenter (which calls none of its members yet). */
class LoadAccessoryCatalogUseCase
