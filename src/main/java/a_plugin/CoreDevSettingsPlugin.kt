package a_plugin

import android.content.Intent
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.garrorio.mobile.core.interfaces.navigation2.registerCorePluginRoutes

internal object CoreDevSettingsPlugin : PluginDefinition {
    override val pluginId: String = "core-dev-settings"

    /**
     * The intent is ignored, so every launch opens dev settings full screen.
     */
    override fun resolveRoute(intent: Intent): PluginHostTarget = PluginHostTarget(
        rootDestination = DevSettingsDestination,
        navigationHint = NavigationHint.FullScreen,
    )

    /**
     * A single view model is created here and shared by every composition of the settings screen.
     */
    override fun registerRoutes(activity: PluginHostActivity): NavRegistry = NavRegistry().apply {
        val viewModel = CoreDevSettingsViewModel()
        register(
            destination = DevSettingsRouteDefinition,
            content = { _, _ ->
                DevSettingSelectionScreen(viewModel = viewModel)
            },
        )

        // Core routes are added to the same registry after the settings destination.
        registerCorePluginRoutes(registry = this)
    }
}
