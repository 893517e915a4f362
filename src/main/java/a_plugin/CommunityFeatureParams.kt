package a_plugin

/**
 * Groups the feature toggle and community integration repositories into one parameter object.
 */
class CommunityFeatureParams(
    val featureToggleRepository: FeatureToggleRepository,
    val communityIntegrationRepository: CommunityIntegrationRepository
)
