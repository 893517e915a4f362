package a_plugin

/**
 * The login error information screen (LoginErrorInfoActivity) as its presenter sees it.
 */
interface LoginErrorInfoView : ErrorDisplay {
    fun updateLoadingView(isLoading: Boolean)
}
