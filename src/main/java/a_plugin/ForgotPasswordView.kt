package a_plugin

/**
 * The forgot password screen (ForgotPasswordActivity) as its presenter sees it.
 */
interface ForgotPasswordView : ErrorDisplay {
    fun updateLoadingView(isLoading: Boolean)
}
