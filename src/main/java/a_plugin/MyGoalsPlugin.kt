package a_plugin

import android.content.Intent
import androidx.activity.ComponentActivity
import com.garrorio.mobile.plugin.mg.development.settings.MyGoalsDevSettingsRouteCollection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouteCollection

/**
 * The "my goals" plugin in the plugin host: its start intent names the route by the extras the
 * app's launchers put (mg_route_key, the route as JSON in mg_route_json, the NavigationHint name in
 * mg_hint), and its registry holds the plugin's routes.
 */
internal object MyGoalsPlugin : PluginDefinition {

    /** Null when the key names no route of the plugin; a payload the route cannot read throws. */
    override fun resolveTarget(intent: Intent): PluginHostTarget? {
        val key = intent.getStringExtra("mg_route_key") ?: return null
        val json = intent.getStringExtra("mg_route_json") ?: return null
        val route = MyGoalsRouteCollection.decode(key, json) ?: return null
        val hint = intent.getStringExtra("mg_hint")
            ?.let { name -> NavigationHint.entries.firstOrNull { it.name == name } }
            ?: NavigationHint.FullScreen
        return PluginHostTarget(route, hint)
    }

    /** The plugin's routes with its dev settings route, whose demo entry opens the plugin's demo route. */
    override fun createRegistry(activity: ComponentActivity): DestinationRegistry =
        MyGoalsRouteCollection.makeRegistry().apply { MyGoalsDevSettingsRouteCollection.registerPublicRoutes(this) }
}
