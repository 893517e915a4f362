package a_plugin

/** The app tour's screen: it shows loading while the next screen starts, and closes. */
interface OnboardingView : ErrorDisplay, WithLoadingProgress {
    fun finish()
}
