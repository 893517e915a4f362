package a_plugin

import androidx.navigationevent.NavigationEventHandler
import androidx.navigationevent.NavigationEventInfo

/**
 * The host's back handler: starts disabled; HostBackHandler sets the flag and the callbacks
 * after each composition.
 */
class HostBackEventHandler : NavigationEventHandler<NavigationEventInfo>(NavigationEventInfo.None, false) {
    var onBackCancelled: () -> Unit = {}
    var onBack: () -> Unit = {}

    override fun onBackCompleted() {
        onBack()
    }

    override fun onBackCancelled() {
        onBackCancelled.invoke()
    }
}
