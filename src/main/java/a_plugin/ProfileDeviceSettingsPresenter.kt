/*
 * Adapts the notification settings presenter and view to the device settings screen under this
 * screen's own method names. The view interface gives default bodies to the two base callbacks,
 * which forward to setSwitchChecked and setSettingsVisible. The presenter's three methods forward
 * to onNotificationSettingChanged, onSettingsButtonClicked and runAction. So on each bind, the
 * base presenter's onBind sets both the switch and the settings item from whether the device lets
 * the app notify. The binding inflates profile_device_settings and fetches its views by id.
 */
package a_plugin

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.widget.NestedScrollView
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * The device settings screen (another version of the notification settings) as its presenter sees
 * it: the notification settings' view under the names this screen gives them.
 */
interface ProfileDeviceSettingsView : ProfileNotificationSettingsView {
    /**
     * Reached through setNotificationsEnabled, which the base presenter calls on each bind with
     * the device's current setting.
     */
    fun setSwitchChecked(checked: Boolean)

    /**
     * The base presenter passes the same value it gives the switch, so the item shows only while
     * the app may notify.
     */
    fun setSettingsVisible(visible: Boolean)

    /**
     * These default bodies mean an implementing screen writes only the two methods above;
     * overriding these instead would skip them.
     */
    override fun setNotificationsEnabled(enabled: Boolean) = setSwitchChecked(enabled)

    override fun setActionVisible(visible: Boolean) = setSettingsVisible(visible)
}

/** The notification settings' presenter under the names the device settings screen calls. */
class ProfileDeviceSettingsPresenter(
    view: ProfileDeviceSettingsView,
    notificationManager: NotificationManagerCompat,
    mvpPresenterParams: MvpPresenterParams,
) : ProfileNotificationSettingsPresenter(view, notificationManager, mvpPresenterParams) {

    /**
     * The system settings open only when enabled differs from the device's current state, so a
     * switch set to its current value does nothing.
     */
    fun setNotificationsEnabled(enabled: Boolean) = onNotificationSettingChanged(enabled)

    /**
     * Opens the server's notification settings page in a token web view, started from the activity
     * passed in.
     */
    fun onDeviceSettingsClicked(activity: Activity) = onSettingsButtonClicked(activity)

    fun navigate(action: String) = runAction(action, null)
}

/** The views of profile_device_settings that ProfileDeviceSettingsActivity uses. */
class ProfileDeviceSettingsBinding(
    val root: LinearLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: MaterialToolbar,
    val profileDeviceSettingsScrollView: NestedScrollView,
    val profileDeviceSettingsContent: LinearLayout,
    val notificationsSwitch: SwitchCompat,
    val settingsItem: View,
) {
    companion object {
        /**
         * requireViewById throws IllegalArgumentException for any id missing from the layout, so
         * this list and the layout must change together.
         */
        fun inflate(inflater: LayoutInflater): ProfileDeviceSettingsBinding {
            // The null parent leaves the root unattached for the caller to place, and the cast
            // throws ClassCastException unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.profile_device_settings, null, false) as LinearLayout
            return ProfileDeviceSettingsBinding(
                root,
                root.requireViewById(R.id.appBarLayout),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.profileDeviceSettingsScrollView),
                root.requireViewById(R.id.profileDeviceSettingsContent),
                root.requireViewById(R.id.notificationsSwitch),
                root.requireViewById(R.id.settingsItem),
            )
        }
    }
}
