package a_plugin

/** Tracks a campaign's click, for the recipe details presenter (which calls none of its members yet; CampaignConversionTracker, another version, stays out). */
class TrackCampaignConversionClickUseCase
