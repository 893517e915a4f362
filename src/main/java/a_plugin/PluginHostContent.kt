package a_plugin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.garrorio.mobile.core.interfaces.navigation2.PluginNavigationHost

/**
 * The plugin host's content: the target's route in a navigation host, shown in a modal bottom
 * sheet for Sheet and on a full-size surface otherwise. Closing the host, and dismissing the
 * sheet, finish the activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PluginHostContent(
    target: PluginHostTarget,
    activity: PluginHostActivity,
    registry: DestinationRegistry,
    title: String?,
) {
    when (target.presentation) {
        NavigationHint.Sheet -> {
            val sheetState = rememberModalBottomSheetState()
            ModalBottomSheet(onDismissRequest = activity::finish, sheetState = sheetState) {
                PluginHostNavigation(target, activity, registry, title)
            }
        }
        NavigationHint.Push, NavigationHint.FullScreen -> {
            Surface(modifier = Modifier.fillMaxSize()) {
                PluginHostNavigation(target, activity, registry, title)
            }
        }
    }
}

/**
 * The title is the host's save key: the saved navigation state belongs to the plugin it names.
 */
@Composable
private fun PluginHostNavigation(
    target: PluginHostTarget,
    activity: PluginHostActivity,
    registry: DestinationRegistry,
    title: String?,
) {
    PluginNavigationHost(target.route, registry, activity::finish, title)
}
