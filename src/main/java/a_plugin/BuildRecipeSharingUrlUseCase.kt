package a_plugin

/** Makes a recipe's sharing link, for the recipe details presenter (which calls none of its members yet; MarketLinkResolver, another version, stays out). */
class BuildRecipeSharingUrlUseCase
