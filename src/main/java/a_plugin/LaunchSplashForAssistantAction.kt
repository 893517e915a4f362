/*
 * Share-import state carrying the import URL, printed as LaunchSplashForAssistant(importUrl=...).
 */
package a_plugin

data class LaunchSplashForAssistantAction(
    val importUrl: String
) : ShareImportState {
    override fun toString(): String = "LaunchSplashForAssistant(importUrl=$importUrl)"
}
