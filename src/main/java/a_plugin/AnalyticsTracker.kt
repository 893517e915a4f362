/*
 * Forwards analytics events, user properties, screen views and recorded errors to Firebase
 * Analytics and Crashlytics. logEvent sorts loose key/value pairs into a Bundle by their runtime
 * type before sending. logScreenView keeps lastScreenName as shared state, so a screen reported
 * twice in a row is sent only once.
 */
package a_plugin

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.Serializable
import kotlin.Pair

class AnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsTrackerHolder {

    override var lastScreenName: String = ""

    override fun logEvent(eventName : String, vararg parameters: Pair<String, Any?>) {
        val bundle = Bundle().apply {
            // toMap keeps the last value for a repeated key, so ("a" to 1, "a" to 2) sends only 2.
            // Int, Long, Boolean and Double match no earlier branch and go in through
            // putSerializable as boxed Java types; a null value reaches the else branch and
            // throws, so no event is logged.
            parameters.toMap().forEach { (key, value) ->
                when (value) {
                    is IBinder -> putBinder(key, value)
                    is Bundle -> putBundle(key, value)
                    is Byte -> putByte(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is Char -> putChar(key, value)
                    is CharArray -> putCharArray(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Float -> putFloat(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is Parcelable -> putParcelable(key, value)
                    is Short -> putShort(key, value)
                    is ShortArray -> putShortArray(key, value)
                    is Serializable -> putSerializable(key, value)
                    else -> throw RuntimeException("type not supported")
                }
            }
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun recordException(s: String?, cause: Throwable) {

        // Wrapping keeps the given message next to the original cause in the recorded report.
        val exception = Exception(s, cause)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    override fun logScreenView(screenName: String) {
        // Only a change of name is sent: calling with "Home" twice logs one screen_view, and
        // lastScreenName is updated only after the event goes out.
        if (screenName != lastScreenName) {
            val screenParams = ParametersBuilder().apply { bundle.putString("screen_name", screenName) }
            firebaseAnalytics.logEvent("screen_view", screenParams.bundle)
            lastScreenName = screenName
        }
    }

}
