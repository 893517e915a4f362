package a_plugin

/** Tracks a shown campaign, for the recipe details presenter (which calls none of its members yet). */
class TrackCampaignDeliveryUseCase
