/*
 * Reports two user properties to the analytics holder on each call: the system font scale as text,
 * such as "1.3", and whether any spoken-feedback accessibility service is on.
 */
package a_plugin

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 *  Tracks the device's accessibility settings.
 */
class AccessibilityTracker(
    private val context: Context,
    private val firebaseTracker: AnalyticsTrackerHolder,
) {
    fun trackAccessibilitySettings() {
        val fontScale = context.resources.configuration.fontScale.toString()
        firebaseTracker.setUserProperty("adaptedContentSize", fontScale)

        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val enabledAccessibilityServiceList =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        // Any enabled service with spoken feedback counts, not one particular screen reader; an
        // empty list gives "false".
        val isVoiceOverEnabled = enabledAccessibilityServiceList.isNotEmpty().toString()
        firebaseTracker.setUserProperty("voiceOverEnabled", isVoiceOverEnabled)
    }
}
