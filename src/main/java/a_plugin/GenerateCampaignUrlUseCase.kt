package a_plugin

/** Makes a campaign's link, for the recipe details presenter (which calls none of its members yet). */
class GenerateCampaignUrlUseCase
