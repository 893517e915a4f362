/*
 * Routes one kind of debug-menu result into the presenter or its activity's views, picked by the
 * integer tag given at construction, so a single class can serve as many different result
 * callbacks. Each branch casts the incoming value to the type that tag expects and either stores
 * text in presenter state, calls a presenter update method, or writes straight into the
 * DebugMenuActivity binding, which requires the presenter's view to be that activity.
 */
package a_plugin

import com.evromex.android.presentation.debug.DebugMenuActivity
import java.time.Duration

class DebugMenuCallback(val owner: DebugMenuPresenter, val tag: Int) :
    (Any?) -> Unit {
    /**
     * A value of the wrong type for the tag throws ClassCastException at its cast.
     */
    override fun invoke(value: Any?) {
        when (tag) {
            0 -> {
                val delay = value as Duration
                // Duration.seconds is the whole-second part, so 90 seconds shows "90" and 1.5
                // seconds shows "1".
                owner.debugSyncDebounceState.value = delay.seconds.toString()
            }

            1 -> {
                val string = value as String
                owner.updateVersionName(string)
            }

            2 -> {
                val (token, shouldLog) = value as Pair<String, Boolean>
                with((owner.view as DebugMenuActivity).binding) {
                    debugLastPushTokenText.text = token
                    pushTokenLogCheckbox.isChecked = shouldLog
                }
            }

            3 -> {
                val interval = value as Duration
                owner.debugNotificationTextState.value = interval.seconds.toString()
            }

            4 -> {
                val checked = value as Boolean
                val activity = owner.view as DebugMenuActivity
                // The listener is detached before setting isChecked and reattached after, so a
                // programmatic update does not fire the user-change listener; tags 7, 9 and 10
                // repeat this pattern with their own checkbox and listener.
                activity.binding.shortenSyncIntervalCheckbox.run {
                    setOnCheckedChangeListener(null)
                    isChecked = checked
                    setOnCheckedChangeListener(activity.shortenSyncCheckListener)
                }
                AppLogger.log("get shorten notification center sync interval success $checked")
            }

            5 -> {
                val isDebugAlternativeHomeDocumentUrlSet = value as Boolean
                with((owner.view as DebugMenuActivity).binding) {
                    // The input field shows only while no alternative URL is set, and the layout
                    // is enabled only once one is set, so exactly one of the two is active.
                    visibleOrGone(
                        debugAlternativeHomeDocumentUrlInputLayout,
                        !isDebugAlternativeHomeDocumentUrlSet
                    )
                    debugAlternativeHomeDocumentUrlLayout.isEnabled =
                        isDebugAlternativeHomeDocumentUrlSet
                }
            }

            6 -> {
                val string = value as String
                owner.updateAlternativeHomeDocumentUrl(string)
            }

            7 -> {
                val checked = value as Boolean
                val activity = owner.view as DebugMenuActivity
                activity.binding.removeNotificationFuzzinessMenuCheckbox.run {
                    setOnCheckedChangeListener(null)
                    isChecked = checked
                    setOnCheckedChangeListener(activity.remoteConfigCheckListener)
                }
                AppLogger.log("load remove notification fuzziness success $checked")
            }

            8 -> {
                val string = value as String
                owner.updateSafeGuardCookie(string)
            }

            9 -> {
                val checked = value as Boolean
                val activity = owner.view as DebugMenuActivity
                activity.binding.crashWidgetMenuCheckbox.apply {
                    setOnCheckedChangeListener(null)
                    isChecked = checked
                    setOnCheckedChangeListener(activity.crashWidgetCheckListener)
                }
                AppLogger.log("load should widget crash flag success")
            }

            10 -> {
                val checked = value as Boolean
                val activity = owner.view as DebugMenuActivity
                activity.binding.shakeToOpenMenuCheckbox.run {
                    setOnCheckedChangeListener(null)
                    isChecked = checked
                    setOnCheckedChangeListener(activity.shakeToOpenCheckListener)
                }
                AppLogger.log("load shake to open enabled success $checked")
            }

            11 -> {
                val seenIds = value as List<*>
                // joinToString uses ", " by default, so seen ids [3, 5] become "3, 5".
                owner.whatsNewSeenPages.value = seenIds.joinToString()
            }

            else -> {
                val string = value as String
                owner.updateRemoteMonitoringServer(string)
            }
        }
    }
}
