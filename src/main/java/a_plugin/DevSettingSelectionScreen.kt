package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garrorio.mobile.core.internal.plugins.devsettings.CoreDevSettingsView

/**
 * The dev settings route's screen, on the plugin's view model; the sign-in and the communication
 * hub open as routes of the host.
 */
@Composable
internal fun DevSettingSelectionScreen(viewModel: CoreDevSettingsViewModel) {
    val navigator = LocalPluginNavigator.current
    val navigation = remember(navigator) {
        object : DashboardNavigator {
            override fun openCommunicationHub() = navigator.navigate("core:communication-dashboard", emptyMap())

            override fun openLogin() = navigator.navigate(LoginRoute.loginRouteKey.route, emptyMap())
        }
    }
    LaunchedEffect(viewModel) { viewModel.loadTokens() }
    AppTheme {
        CoreDevSettingsView(viewModel, navigation, Modifier, enabled = true, isTablet = false)
    }
}
