package a_plugin

/** A screen that lists recipes a RecipeListPresenter loads: its messages and its loading view. */
interface RecipeListArgs : ErrorDisplay {
    fun updateLoadingView(loading: Boolean)
}
