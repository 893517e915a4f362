/*
 * Runs the device settings screen, which has a notifications switch and a row that opens the
 * device settings. The presenter is created with this activity as its view and shows or hides that
 * row through setSettingsVisible and setSwitchChecked. Click and switch listeners are attached in
 * onResume and removed in onPause, so input only reaches the presenter while the screen is in
 * front. Every switch change goes through applyNotificationsEnabled. On Android 13 and later, the
 * answer to the permission request comes back through onRequestPermissionsResult and sets the
 * switch again without firing the listener.
 */
package com.evromex.android.profile.presentation.more.device

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import a_plugin.PermissionHelper
import a_plugin.ProfileDeviceSettingsBinding
import a_plugin.ProfileDeviceSettingsPresenter
import a_plugin.ProfileDeviceSettingsView
import a_plugin.setSupportActionBar
import a_plugin.setVisibleOrGone
import androidx.activity.enableEdgeToEdge
import base.LegacyBaseActivity
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class ProfileDeviceSettingsActivity : LegacyBaseActivity(), ProfileDeviceSettingsView {
    /**
     * Koin resolves the presenter on first access and passes this activity to it, so the presenter
     * can call back through ProfileDeviceSettingsView.
     */
    override val viewModel: ProfileDeviceSettingsPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ProfileDeviceSettingsPresenter> { parametersOf(this@ProfileDeviceSettingsActivity) }
    }
    private lateinit var binding: ProfileDeviceSettingsBinding

    /**
     * One shared instance, so setSwitchChecked can detach it and attach exactly the same listener
     * again.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            applyNotificationsEnabled(isChecked)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before the content is set. The insetters below then pad the
        // toolbar and content away from the status and navigation bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ProfileDeviceSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            setSupportActionBar(toolbar, false)
            // The app bar lifts, or elevates, according to the scroll position of this scroll
            // view.
            appBarLayout.setLiftOnScrollTargetView(profileDeviceSettingsScrollView)
            // insets handling for the toolbar and the content
            toolbar.applyInsetter { type(statusBars = true, navigationBars = true) { padding(horizontal = true) } }
            profileDeviceSettingsContent.applyInsetter { type(statusBars = true, navigationBars = true) { padding(bottom = true, horizontal = true) } }
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Method references are wrapped as listeners here. onPause clears them again, so this
            // pairing must stay symmetrical.
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            notificationsSwitch.setOnCheckedChangeListener(checkedChangeListener)
            settingsItem.setOnClickListener(::onDeviceSettingsClick)
        }
    }

    override fun onPause() {
        super.onPause()
        with(binding) {
            toolbar.setNavigationOnClickListener(null)
            notificationsSwitch.setOnCheckedChangeListener(null)
            settingsItem.setOnClickListener(null)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun setSettingsVisible(visible: Boolean) {
        binding.settingsItem.setVisibleOrGone(visible)
    }

    override fun setSwitchChecked(checked: Boolean) {
        with(binding.notificationsSwitch) {
            // Detaching the listener while setting isChecked stops a change made in code from
            // calling applyNotificationsEnabled. Without this, confirming a granted permission
            // would start another permission request or settings navigation.
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    private fun onDeviceSettingsClick(view: View) {
        viewModel.onDeviceSettingsClicked(this)
    }

    private fun startAppNotificationSettings() {
        viewModel.navigate("com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS")
    }

    private fun applyNotificationsEnabled(enabled: Boolean) {
        // Below API 33 (Tiramisu) there is no runtime POST_NOTIFICATIONS permission, so the switch
        // value goes straight to the presenter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            viewModel.setNotificationsEnabled(enabled)
            return
        }
        // On API 33 and later, turning the switch on asks for the permission, and the result is
        // handled in onRequestPermissionsResult. Turning it off opens the app notification
        // settings instead of changing anything locally.
        if (enabled) {
            PermissionHelper.requestPermission(this, "android.permission.POST_NOTIFICATIONS", POST_NOTIFICATIONS_REQUEST_CODE)
        } else {
            startAppNotificationSettings()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored, so only the request made in
        // applyNotificationsEnabled is handled here.
        if (requestCode != POST_NOTIFICATIONS_REQUEST_CODE) {
            return
        }
        // PermissionHelper chooses one of three callbacks from the permissions and grantResults.
        // The first re-checks the switch, the second opens the app notification settings, and the
        // third un-checks the switch.
        PermissionHelper.handlePermissionResult(
            this,
            permissions,
            grantResults,
            { setSwitchChecked(true) },
            ::startAppNotificationSettings,
            { setSwitchChecked(false) },
        )
    }

    private companion object {
        /**
         * Must match the code passed to requestPermission in applyNotificationsEnabled, or the
         * result is dropped.
         */
        private const val POST_NOTIFICATIONS_REQUEST_CODE = 107
    }
}
