package a_plugin

/** Maps a recipe's variants to its serving sizes, for the recipe details presenter (which calls none of its members yet). */
class VariantListMapper
