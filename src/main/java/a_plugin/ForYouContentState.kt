/*
 * Immutable state for the For You content screen: a hero carousel, the item list, a campaign flag
 * and an optional error string resource id.
 */
package a_plugin

data class ForYouContentState(
    @JvmField val carousel: ForYouContent.Hero,
    @JvmField val contentList: List<ForYouContent.ForYouItem>,
    @JvmField val isCampaignMarketEnabled: Boolean = false,
    @JvmField val errorMessageStringResId: Int? = null
) : ForYouUiState {
    /**
     * Returns a copy with only the error id replaced; passing null clears the error.
     */
    fun withErrorMessage(msgId: Int?): ForYouContentState {
        return copy(errorMessageStringResId = msgId)
    }

    /**
     * The printed label is PortalContent, not the class name.
     */
    override fun toString(): String {
        return "PortalContent(carousel=" + carousel + ", contentList=" + contentList +
            ", isCampaignMarketEnabled=" + isCampaignMarketEnabled +
            ", errorMessageStringResId=" + errorMessageStringResId + ")"
    }
}
