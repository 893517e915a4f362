package a_plugin

import io.reactivex.rxjava3.core.Single

/** Whether recipe campaigns run in the user's market (the remote config's "featureToggleRecipeDetailsCampaignMarkets"). */
class RepositoryHolder50(val featureToggleRepository: FeatureToggleRepository) {
    operator fun invoke(): Single<Boolean> = FeatureToggleStore(featureToggleRepository).isFeatureEnabled("featureToggleRecipeDetailsCampaignMarkets")
}
