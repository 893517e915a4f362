/*
 * Declares the developer-settings plugin: every intent resolves to the settings destination shown
 * full screen, and the registry maps each route to the composable that draws it. Dependencies come
 * from the global Koin container, fetched by type. Screens reached from the dashboard move between
 * routes through the plugin navigator taken from the composition, and their close actions finish
 * the plugin.
 */
package a_plugin

import android.content.Intent
import androidx.activity.ComponentActivity
import com.garrorio.mobile.core.internal.plugins.LoginView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.koin.core.context.GlobalContext
import com.garrorio.mobile.core.interfaces.navigation2.routes.communication.CoreCommunicationTopicDetailsRoute
import com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables.TopicDetailsScreen
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.composables.CoreCommunicationStateStressTestScreen
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.event.composables.CoreCommunicationEventStressTestScreen
import com.garrorio.mobile.core.internal.plugins.communication.stresstest.action.composables.CoreCommunicationActionStressTestScreen
import androidx.lifecycle.viewmodel.compose.viewModel

internal object CoreDevSettingsPlugin : PluginDefinition {
    const val pluginId: String = "core-dev-settings"

    /**
     * The intent is not read, so every launch lands on the same destination.
     */
    override fun resolveTarget(intent: Intent): PluginHostTarget = PluginHostTarget(
        route = DevSettingsDestination,
        presentation = NavigationHint.FullScreen,
    )

    override fun createRegistry(activity: ComponentActivity): DestinationRegistry = DestinationRegistry().apply {
        // Held by the host activity, so it is cleared when the host finishes.
        val koin = GlobalContext.get()
        val viewModel = ViewModelProvider(activity, viewModelFactory {
            // The third argument is a lambda, so that dependency is looked up in Koin each time
            // the view model calls it, not when the view model is built.
            initializer { CoreDevSettingsViewModel(koin.get(), koin.get()) { koin.get() } }
        })[CoreDevSettingsViewModel::class.java]
        // The route argument carries nothing here, so it is ignored and the screen gets the
        // activity-scoped view model.
        register(DevSettingsRoute) { _ ->
            DevSettingSelectionScreen(viewModel = viewModel)
        }

        // The core sign-in, which the code grant opens.
        register(LoginRoute) { _ -> LoginView(LocalPluginNavigator.current) }

        // The communication hub's dashboard, which the hub button opens, and the topic details it
        // opens, and the state, event and action stress tests.
        register(CommunicationDashboardRoute) { _ ->
            val navigator = LocalPluginNavigator.current
            // Topic and stress-test selections both hand the chosen route straight to the
            // navigator, so the menu alone decides which screen opens.
            RouteMenuScreen(onTopicSelected = { navigator.navigate(it) }, onClose = { navigator.finish() }, onStressTestSelected = { navigator.navigate(it) })
        }
        register(CommunicationStressTestRoute) { _ ->
            val navigator = LocalPluginNavigator.current
            // Opening a topic builds a details route from the topic's name, converted with
            // toString, and its version. viewModel { } returns the instance the current
            // ViewModelStoreOwner already holds for that class, and runs the lambda only when it
            // holds none.
            CoreCommunicationStateStressTestScreen(
                onOpenTopicDetails = { navigator.navigate(CoreCommunicationTopicDetailsRoute(it.topicName.toString(), it.version)) },
                onClose = { navigator.finish() },
                dataViewModel = viewModel { SampleDataViewModel(koin.get()) },
                hubViewModel = viewModel { HubViewModel(koin.get()) },
            )
        }
        register(StressTestRouteObject) { _ ->
            val navigator = LocalPluginNavigator.current
            CoreCommunicationEventStressTestScreen(
                onOpenTopicDetails = { navigator.navigate(CoreCommunicationTopicDetailsRoute(it.topicName.toString(), it.version)) },
                onClose = { navigator.finish() },
                stressViewModel = viewModel { EventStressViewModel(koin.get()) },
                hubViewModel = viewModel { HubViewModel(koin.get()) },
            )
        }
        register(StressTestRoute) { _ ->
            val navigator = LocalPluginNavigator.current
            CoreCommunicationActionStressTestScreen(
                onOpenTopicDetails = { navigator.navigate(CoreCommunicationTopicDetailsRoute(it.topicName.toString(), it.version)) },
                onClose = { navigator.finish() },
                stressTestViewModel = viewModel { ActionStressViewModel(koin.get()) },
                hubViewModel = viewModel { HubViewModel(koin.get()) },
            )
        }
        register(CoreCommunicationTopicDetailsRoute.Definition) { route ->
            val details = route as CoreCommunicationTopicDetailsRoute
            val navigator = LocalPluginNavigator.current
            TopicDetailsScreen(details.topicName, details.version, onClose = { navigator.finish() })
        }
    }
}
