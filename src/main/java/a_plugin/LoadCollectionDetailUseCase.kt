package a_plugin

/** Loads a collection the recipe is in, for the recipe details presenter (which calls none of its members yet). */
class LoadCollectionDetailUseCase
