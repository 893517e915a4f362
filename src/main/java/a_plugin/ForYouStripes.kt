package a_plugin

sealed class ForYouStripes {
    /**
     * A plain class: each instance equals only itself.
     */
    class Empty : ForYouStripes()

    data class LegacyForYouStripeList(
        val stripes: List<RecommendationGroup>,
        val consent: Boolean,
    ) : ForYouStripes()
}
