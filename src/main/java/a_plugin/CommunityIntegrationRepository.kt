package a_plugin

/** The community's comments on a recipe (CommunityFeatureParams); none of its members is called yet. */
class CommunityIntegrationRepository
