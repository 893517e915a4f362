package a_plugin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.plugin.PluginActivity
import com.garrorio.mobile.core.interfaces.navigation2.PluginNavigationHost
import java.lang.ref.WeakReference

/**
 * The plugin activity's content: the route its start arguments named, in the plugin navigation
 * host. Without a route nothing is shown. Closing the root finishes the activity, held weakly:
 * once it has been collected, nothing happens.
 */
@Composable
fun PluginActivityContent(
    target: PluginHostTarget?,
    activity: WeakReference<PluginActivity>,
    registry: DestinationRegistry,
    title: String?,
) {
    if (target == null) return
    Surface(modifier = Modifier.fillMaxSize()) {
        PluginNavigationHost(target.route, registry, { activity.get()?.finish() }, title)
    }
}
