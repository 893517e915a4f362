/*
 * Only holds the given ResourceProvider as forYouRecommendationRepository.
 */
package a_plugin

class ForYouRecommendationHolder2(val forYouRecommendationRepository: ResourceProvider)
