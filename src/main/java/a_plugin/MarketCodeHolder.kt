package a_plugin

/** The user's language code, for the recipe details presenter (which calls none of its members yet). */
class MarketCodeHolder
