/*
 * Wraps an Android Context so it can be handed out as a ContextProvider through ctx.
 */
package a_plugin

import android.content.Context

class AndroidContextProvider2(context: Context) : ContextProvider {
    val ctx: Context = context
}
