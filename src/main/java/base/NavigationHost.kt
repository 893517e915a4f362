package base

import a_plugin.Navigator

/** A screen that gives its fragments its navigator. */
interface NavigationHost {
    fun getNavigator(): Navigator
}
