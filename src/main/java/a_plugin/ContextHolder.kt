/*
 * Wraps an Android Context so it can be handed out through the ContextAccess interface.
 */
package a_plugin

import android.content.Context

class ContextHolder(val context: Context) : ContextAccess
