package a_plugin

/**
 * What a plugin's route content navigates with: open a route (pushed, or presented as a new
 * flow), open a route by its registered key, or finish the current screen.
 */
interface PluginNavigator {
    fun navigate(route: Route3, hint: NavigationHint = NavigationHint.Push)

    fun navigate(key: String, context: Map<String, String>)

    fun finish()
}
