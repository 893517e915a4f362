/*
 * Either not loaded, or loaded recommendation groups with a consent flag.
 */
package a_plugin

sealed class ForYouStripes {
    class NotLoaded : ForYouStripes()

    data class Loaded(
        val stripes: List<RecommendationGroup>,
        val consent: Boolean,
    ) : ForYouStripes()
}
