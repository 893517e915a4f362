package a_plugin

/** Maps a recipe campaign, for the recipe details presenter (which calls none of its members yet; MatchingRuleResolver, another version, stays out). */
class RecipeCampaignToViewModelMapper
