/*
 * Holds a ResourceProvider as its only state and has no logic.
 */
package a_plugin

class ForYouRecommendationHolder(val forYouRecommendationRepository: ResourceProvider)
