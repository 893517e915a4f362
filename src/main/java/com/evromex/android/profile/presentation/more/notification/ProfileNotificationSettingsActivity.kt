/*
 * Shows a notification switch backed by a presenter that is injected with this activity as its
 * view. Before Android 13, switch changes go straight to the presenter. From Android 13, switching
 * on requests POST_NOTIFICATIONS and switching off opens the app notification settings through a
 * presenter action. Listeners are attached in onResume and removed in onPause. The presenter sets
 * the switch through setNotificationsEnabled without triggering the change listener.
 */
package com.evromex.android.profile.presentation.more.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.widget.CompoundButton
import a_plugin.PermissionHelper
import a_plugin.ProfileNotificationSettingsBinding
import a_plugin.ProfileNotificationSettingsPresenter
import a_plugin.ProfileNotificationSettingsView
import a_plugin.setSupportActionBar
import a_plugin.setVisibleOrGone
import base.BaseActivity
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileNotificationSettingsActivity :
    BaseActivity(), ProfileNotificationSettingsView {

    private companion object {
        /**
         * Lets onRequestPermissionsResult tell the notification permission result apart from other
         * permission requests.
         */
        private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 107
    }

    private lateinit var binding: ProfileNotificationSettingsBinding
    override val presenter: ProfileNotificationSettingsPresenter by inject { parametersOf(this) }

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        applyNotificationSetting(checked)
    }

    /**
     * From Android 13 the presenter is not called here. After that, the switch changes only
     * through the permission result callbacks or the presenter.
     */
    private fun applyNotificationSetting(isChecked: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            presenter.onNotificationSettingChanged(isChecked)
        } else {
            if (isChecked) {
                PermissionHelper.requestPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                    REQUEST_CODE_NOTIFICATION_PERMISSION
                )
            } else {
                startAppNotificationSettings()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar, false)
        binding.root.applyInsetter { type(statusBars = true, navigationBars = true) { padding(top = true, bottom = true) } }
    }

    /**
     * Removing the listeners while paused stops clicks and toggles from reaching the presenter or
     * finishing the screen; onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        binding.toolbar.setNavigationOnClickListener(null)
        binding.notificationSwitch.setOnCheckedChangeListener(null)
        binding.settingsButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.notificationSwitch.setOnCheckedChangeListener(checkedChangeListener)
        binding.settingsButton.setOnClickListener {
            presenter.onSettingsButtonClicked(this)
        }
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        binding.notificationSwitch.apply {
            // Detaching the listener first keeps this programmatic change from calling
            // applyNotificationSetting, which would otherwise request the permission or open
            // settings again.
            setOnCheckedChangeListener(null)
            isChecked = enabled
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override fun setActionVisible(visible: Boolean) = binding.settingsButton.setVisibleOrGone(visible)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_NOTIFICATION_PERMISSION -> {
                // The first callback turns the switch on, the second opens app notification
                // settings, and the third turns the switch off. Each uses setNotificationsEnabled,
                // so none of them re-triggers the listener.
                PermissionHelper.handlePermissionResult(
                    this,
                    permissions,
                    grantResults,
                    { setNotificationsEnabled(true) },
                    { startAppNotificationSettings() },
                    { setNotificationsEnabled(false) }
                )
            }
        }
    }

    private fun startAppNotificationSettings() {
        // Passes the action string to the presenter with a null argument.
        presenter.runAction("com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS", null)
    }
}
