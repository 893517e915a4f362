package a_plugin

/**
 * The market picker (LocalizationConfigActivity) as its presenter sees it.
 */
interface MarketSelectionView : ErrorDisplay {
    fun updateLoadingView(isLoading: Boolean)
}
