/*
 * Abstract base for a delegate that plays the role of an activity host, holding an optional
 * Activity, a Context, a Handler and a HostChildManager created with each instance. Subclasses
 * must supply getActivity(); the other members return fixed defaults.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.io.PrintWriter

abstract class BaseActivityDelegate(
    @JvmField val activity: Activity?,
    val context: Context,
    val handler: Handler,
    hostFlags: Int,
) : BaseActivityHost() {

    @JvmField
    val childManager = HostChildManager()

    /**
     * When the given context is an Activity it also becomes the activity; otherwise activity is
     * null.
     */
    constructor(context: Context, handler: Handler, hostFlags: Int) :
        this(context as? Activity, context, handler, hostFlags)

    constructor(activity: FragmentActivity) : this(activity, activity, Handler(), 0)

    override fun findViewById(id: Int): View? {
        return null
    }

    override fun hasView(): Boolean {
        return true
    }

    /**
     * Dumps its internal state for debugging purpose. Defaults to a no-op.
     */
    open fun dump(writer: PrintWriter, args: Array<String>?) = Unit

    /**
     * Returns the [FragmentActivity] that is hosting this delegate.
     */
    abstract fun getActivity(): FragmentActivity?

    open fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(context)
    }

    open fun invalidateMenu() {
        // No-op.
    }
}
