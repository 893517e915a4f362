package com.evromex.android.foundation.presentation.notificationcenter.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import a_plugin.DeeplinkReceiverDetailInfo
import a_plugin.NotificationCenter
import a_plugin.NotificationCenterViewModel2
import a_plugin.RxBroadcast
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationCenterActivity : MvvmActivity() {
    /**
     * Koin's viewModel() creates the view model lazily on first access and scopes it to this activity,
     * so it outlives configuration changes.
     */
    private val viewModel: NotificationCenterViewModel2 by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContent { NotificationCenter(::onItemClick, ::finish) }
    }

    /** Marks the tapped item read, then opens its link as the app opens its own links. */
    private fun onItemClick(localId: String?) {
        val item = viewModel.items.value.firstOrNull { it.localId == localId } ?: return
        viewModel.onItemInvoked(item) { link ->
            if (link != null) {
                get<RxBroadcast> { parametersOf(this) }
                    .send("com.garrorio.evromex.ACTION_START_DEEPLINK", DeeplinkReceiverDetailInfo(link, validToken = true, wasInvoked = item.wasInvoked))
                    .subscribe()
            }
        }
    }

    companion object
}
