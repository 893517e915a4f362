package a_plugin

/** The serving size error screen, as its presenter shows on it and closes it. */
interface ServingSizeErrorView : ErrorDisplay {
    fun showError(isMobileOnlyContent: Boolean, cause: ErrorCause)

    fun close()
}
