package a_plugin

/**
 * The tracking permission screen: after the choice is stored it goes on to the next screen, or shows
 * why storing failed.
 */
interface TrackingView : ErrorDisplay {
    fun showNextScreen()

    fun showError(throwable: Throwable)
}
