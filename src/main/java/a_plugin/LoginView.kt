package a_plugin

/**
 * The sign-in screen (LoginActivity) as its presenter sees it.
 */
interface LoginView : ErrorDisplay {
    fun updateLoadingView(isLoading: Boolean)
}
