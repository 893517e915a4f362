package a_plugin

import android.content.Context

/**
 * Open for subclassing. It only passes the context on to NavControllerSnapshot.
 */
open class ContextBase(context: Context) : NavControllerSnapshot(context)
