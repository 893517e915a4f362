/*
 * Holds four Recommendation.Bento.NamePair values, one for each corner of the segment: upper and
 * lower, left and right.
 */
package a_plugin

data class RecommendationsBentoSegmentData(
    val upperLeft: Recommendation.Bento.NamePair,
    val upperRight: Recommendation.Bento.NamePair,
    val lowerLeft: Recommendation.Bento.NamePair,
    val lowerRight: Recommendation.Bento.NamePair,
)
