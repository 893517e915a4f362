/*
 * Splash screen state that defaults to no failed actions and a false stop flag.
 */
package a_plugin

data class SplashScreenUIState(
    val failedActions: List<Any> = listOf(),

    val shouldStopKeepingNativeSplashScreenOnScreen: Boolean = false,
)
