package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Groups the feature toggle and community integration repositories into one parameter object.
 */
class CommunityFeatureParams(
    val featureToggleRepository: FeatureToggleRepository,
    val communityIntegrationRepository: CommunityIntegrationRepository
) {
    /** A recipe's community comments: the community integration is not in the build (its repository has no members), so none show. */
    fun lookup(recipeId: String): Single<CommunityComments> = Single.just(CommunityComments(false, null))
}
