/*
 * Subclasses build an Intent from an input and turn a result code plus Intent back into a value; b
 * returns null unless overridden.
 */
package a_plugin

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract {
    abstract fun createIntent(context: Context, input: Any?): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
    open fun b(context: Context, input: Any?): a? = null

    class a(
        val value: Any?
    )
}
