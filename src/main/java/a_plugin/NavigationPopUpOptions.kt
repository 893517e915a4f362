/*
 * Mutable pop-up settings for a navigation action, filled in by popUpTo from a route and a
 * PopUpToBuilder block.
 */
package a_plugin

class NavigationPopUpOptions internal constructor() {
    var popUpToId: Int = -1
    var popUpToRoute: Any? = null
    var popUpToInclusive = false
    var popUpToSaveState = false
    var saveState = false
    var inclusive = false
    val builder: NavigationOptions.Builder = NavigationOptions.Builder()

    fun popUpTo(route: Any, popUpToBuilder: PopUpToBuilder.() -> Unit) {
        popUpToRoute = route
        popUpToInclusive = false
        // Choosing a route resets popUpToId to -1, and the builder's inclusive and saveState
        // values then replace the earlier flags.
        popUpToId = -1
        popUpToInclusive = false
        val options = PopUpToBuilder().apply(popUpToBuilder)
        popUpToInclusive = options.inclusive
        popUpToSaveState = options.saveState
    }
}
