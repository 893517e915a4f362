package a_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The plugin's own coroutine scope, for work that outlives a screen (the mediators' loads); a
 * failed job does not cancel the others.
 */
val pluginScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
