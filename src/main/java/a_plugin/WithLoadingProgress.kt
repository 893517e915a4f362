package a_plugin

/** A view that can show a loading spinner in place of its content. */
interface WithLoadingProgress {
    fun updateLoadingView(isLoading: Boolean)
}
