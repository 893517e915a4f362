package a_plugin

/**
 * The app's event tracker: it is set up once by initTracker and then sends screen views.
 */
interface CoreTracker {
    fun initTracker()

    fun trackScreenView(screenView: TrackingScreenView)
}
