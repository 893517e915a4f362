/*
 * Defines the navigation route of the communication hub's dashboard and the composable that draws
 * it. The destination takes no arguments, so it is a serializable data object that reads its route
 * key from the definition, and the definition rebuilds it from any string map by returning that
 * same object. The screen casts the injected hub to EventStreamHub and collects its three topic
 * flows as state. It then lists three fixed stress-test entries, followed by the states, events
 * and actions, each sorted by topic name. Taps go out through the callbacks; the screen handles
 * none itself.
 */
package a_plugin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garrorio.mobile.core.interfaces.navigation2.routes.communication.CoreCommunicationTopicDetailsRoute
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * The communication hub's dashboard, which the dev settings' communication hub button opens: one
 * route without arguments.
 */
@Serializable
data object CommunicationDashboardDestination : Route3 {
    /**
     * Delegates to the definition, so the key is held in one place.
     */
    override val routeKey: PluginRouteKey
        get() = CommunicationDashboardRoute.routeKey
}

object CommunicationDashboardRoute : RouteDefinition<CommunicationDashboardDestination> {
    override val routeKey = PluginRouteKey("core", "communication-dashboard")
    override val routeType: KClass<CommunicationDashboardDestination>
        get() = CommunicationDashboardDestination::class
    override val serializer: KSerializer<CommunicationDashboardDestination>
        get() = CommunicationDashboardDestination.serializer()

    /**
     * Ignores the map: with no arguments, every string form resolves to the single object.
     */
    override fun routeFromString(context: Map<String, String>): CommunicationDashboardDestination =
        CommunicationDashboardDestination
}

/**
 * The dashboard's menu of routes: each topic registered on the hub (states, events, actions) opens
 * its details route with its name and version.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RouteMenuScreen(
    onTopicSelected: (CoreCommunicationTopicDetailsRoute) -> Unit,
    onClose: () -> Unit,
    onStressTestSelected: (Route3) -> Unit = {},
    hub: RatingSourceFactory = koinInject(),
) {
    // The cast throws ClassCastException when the injected hub is not an EventStreamHub, and the
    // three flows below exist only on that type.
    val eventHub = hub as EventStreamHub
    // collectAsState without an initial value needs a StateFlow, so each flow's current value is
    // shown at once and later values recompose the screen.
    val states by eventHub.stateEntriesFlow.collectAsState()
    val events by eventHub.sourceTopicsFlow.collectAsState()
    val actions by eventHub.sinkTopicsFlow.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Communication hub") },
                navigationIcon = { IconButton(onClose) { Text("<") } }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // clickable comes before padding, so the padded area also takes the tap.
            // onStressTestSelected does nothing by default, so these entries do nothing unless a
            // caller supplies it.
            Text("State stress test", Modifier.fillMaxWidth().clickable { onStressTestSelected(CommunicationStressTest) }.padding(16.dp, 12.dp))
            Text("Event stress test", Modifier.fillMaxWidth().clickable { onStressTestSelected(CommunicationEventStressTest) }.padding(16.dp, 12.dp))
            Text("Action stress test", Modifier.fillMaxWidth().clickable { onStressTestSelected(ActionStressTestDestination) }.padding(16.dp, 12.dp))
            // Each group gets a heading and then its topics; an empty group shows only its
            // heading.
            listOf("States" to states, "Events" to events, "Actions" to actions).forEach { (title, metas) ->
                Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp, 12.dp))
                // Sorting uses the name's string form and is case-sensitive, so "B" comes before
                // "a". The sort runs again on every recomposition.
                metas.sortedBy { it.topicName.toString() }.forEach { meta ->
                    Text(
                        "${meta.topicName} v${meta.version} (${meta.ownerName})",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onTopicSelected(CoreCommunicationTopicDetailsRoute(meta.topicName.toString(), meta.version)) }
                            .padding(16.dp, 8.dp)
                    )
                }
            }
        }
    }
}
