/*
 * Routes debug-menu navigation by prefixing the destination into a full action string and passing
 * converted arguments to the activity's nav controller.
 */
package a_plugin

import com.evromex.android.presentation.debug.DebugMenuActivity

class DebugNavigator(@JvmField val activity: DebugMenuActivity) : Navigator {

    override fun navigate(destination: String, arguments: HashMap<String, Any>) {
        val fullAction = "com.garrorio.evromex.$destination"
        activity.navController().navigateTo(fullAction, toNavArguments(arguments))
    }

    override fun pop() {}

    override fun onDestroy() {}
}
