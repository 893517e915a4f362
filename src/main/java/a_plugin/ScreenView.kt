package a_plugin

/**
 * A screen showing a page's load: its error view (shown or hidden, with the error's kind) and its
 * loading view.
 */
interface ScreenView {
    fun showError(error: Boolean, errorCode: ErrorCode?)

    fun updateLoadingView(isLoading: Boolean)
}
