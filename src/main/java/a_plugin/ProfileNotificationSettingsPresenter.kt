package a_plugin

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.google.android.material.appbar.MaterialToolbar

/** The profile's notification settings as their presenter sees them. */
interface ProfileNotificationSettingsView : ErrorDisplay {
    fun setNotificationsEnabled(enabled: Boolean)

    fun setActionVisible(visible: Boolean)
}

/**
 * The profile's notification settings: the switch shows whether the app may notify (the device's
 * setting for the app); while it may, the settings button opens the account's notification
 * settings page on the app's server (the profile area's "profile:notification-settings-mobile"),
 * where the kinds of notification are chosen and stored.
 */
open class ProfileNotificationSettingsPresenter(
    private val view: ProfileNotificationSettingsView,
    private val notificationManager: NotificationManagerCompat,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    override fun onBind() {
        super.onBind()
        // Read on each start, as the user may have changed it in the system settings meanwhile.
        val enabled = notificationManager.areNotificationsEnabled()
        view.setNotificationsEnabled(enabled)
        view.setActionVisible(enabled)
    }

    /** Before Android 13 the app cannot switch its notifications itself: the system's settings for it open. */
    fun onNotificationSettingChanged(enabled: Boolean) {
        if (enabled != notificationManager.areNotificationsEnabled()) {
            runAction("com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS", null)
        }
    }

    fun onSettingsButtonClicked(activity: Activity) {
        activity.startActivity(
            ActionIntents.createIntent(
                activity,
                "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
                WebViewForTokenInfos.of("profile.profile:notification-settings-mobile"),
                R.string.profile_more_notifications,
            )
        )
    }
}

/** The views of profile_notification_settings that ProfileNotificationSettingsActivity uses. */
class ProfileNotificationSettingsBinding(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val notificationSwitch: SwitchCompat,
    val settingsButton: GarrorioButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ProfileNotificationSettingsBinding {
            val root = inflater.inflate(R.layout.profile_notification_settings, null, false) as LinearLayout
            return ProfileNotificationSettingsBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.notificationSwitch),
                root.requireViewById(R.id.settingsButton),
            )
        }
    }
}

/** A runtime permission asked for, and the answer sorted. */
object PermissionHelper {
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)

    /**
     * [onGranted] when every permission asked for was granted; else [onPermanentlyDenied] when the
     * system no longer asks (denied with "don't ask again"; only its settings can grant it), or
     * [onDenied].
     */
    fun handlePermissionResult(
        activity: Activity,
        permissions: Array<out String>,
        grantResults: IntArray,
        onGranted: () -> Unit,
        onPermanentlyDenied: () -> Unit,
        onDenied: () -> Unit,
    ) {
        when {
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> onGranted()
            permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> onPermanentlyDenied()
            else -> onDenied()
        }
    }
}
