package a_plugin

/**
 * Shows or hides the loading state of a view while an action runs.
 */
fun interface LoadingIndicator {
    fun setLoading(loading: Boolean)
}
