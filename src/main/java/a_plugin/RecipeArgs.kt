package a_plugin

/**
 * The screen that names a collection, as its presenter (CollectionTitlePresenter) sees it: it shows
 * the presenter's messages and is closed once the collection is saved.
 */
interface RecipeArgs : ErrorDisplay, WithLoadingProgress {
    fun finish()
}
