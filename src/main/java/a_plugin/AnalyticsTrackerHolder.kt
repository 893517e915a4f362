package a_plugin

/**
 * The analytics service the presenters report to: events, user properties, recorded exceptions
 * and screen views. lastScreenName is the screen last logged; a screen logs again only when
 * another screen came in between or the name was cleared.
 */
interface AnalyticsTrackerHolder {
    var lastScreenName: String

    fun logEvent(eventName: String, vararg parameters: Pair<String, Any?>)

    fun setUserProperty(key: String, value: String)

    fun recordException(s: String?, cause: Throwable)

    fun logScreenView(screenName: String)
}
