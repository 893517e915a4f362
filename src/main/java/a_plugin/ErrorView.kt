package a_plugin

/**
 * A view that shows the error of a failed call and hides it again once a call succeeds.
 */
interface ErrorView {
    fun showError(error: Throwable)

    fun hideError()
}
