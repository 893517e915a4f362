/*
 * Share-import state that carries the URL of a created recipe import.
 */
package a_plugin

internal data class LaunchSplashForCreatedRecipeImport(val importUrl: String) : ShareImportState
