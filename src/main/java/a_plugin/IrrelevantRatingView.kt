package a_plugin

/** The app rating dialog, as its presenter sees it. */
interface IrrelevantRatingView : ErrorDisplay {
    fun showPlayStoreRating()
}
