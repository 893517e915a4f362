package a_plugin

/** The created recipes' creation screens, as their presenters see them. */
interface RecipeSecurity : ErrorDisplay {
    fun updateLoadingView(showLoading: Boolean)
}
