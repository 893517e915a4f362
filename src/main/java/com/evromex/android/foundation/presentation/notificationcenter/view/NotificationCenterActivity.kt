package com.evromex.android.foundation.presentation.notificationcenter.view

import android.os.Bundle
import androidx.activity.viewModels
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import a_plugin.NotificationCenterViewModel
import a_plugin.iy3
import a_plugin.qr1
import a_plugin.tf8
import a_plugin.va7

class NotificationCenterActivity : MvvmActivity() {
    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so it outlives configuration changes.
     */
    private val viewModel: NotificationCenterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        iy3.b(this)

        super.onCreate(savedInstanceState)
        va7.G(this, qr1(-1047109727, true, tf8(this, 0)))
    }

    companion object
}
