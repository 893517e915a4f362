/*
 * Enum whose values each put a view into one display state inside a container during fragment view
 * updates.
 */
package a_plugin

import android.view.View
import android.view.ViewGroup

import java.util.Objects

enum class ViewVisibilityState {
    REMOVED,
    VISIBLE,
    GONE,
    INVISIBLE;

    /**
     * The logging checks only build strings and do not change views.
     */
    fun applyVisibility(container: ViewGroup, view: View) {
        FragmentManagerHolder.isLoggingEnabled(2)
        when (this) {
            REMOVED -> {
                // REMOVED detaches the view from whatever ViewGroup holds it; a view with no
                // parent is left alone.
                val orNull = view.parent as? ViewGroup
                if (orNull != null) {
                    if (FragmentManagerHolder.isLoggingEnabled(2)) {
                        view.toString()
                        orNull.toString()
                    }
                    orNull.removeView(view)
                }
            }
            VISIBLE -> {
                if (FragmentManagerHolder.isLoggingEnabled(2)) {
                    Objects.toString(view)
                }
                val viewParent = view.parent as? ViewGroup
                // The view is added to the container only when it has no parent, so re-showing an
                // attached view never adds it twice.
                if (viewParent == null) {
                    if (FragmentManagerHolder.isLoggingEnabled(2)) {
                        view.toString()
                        Objects.toString(container)
                    }
                    container.addView(view)
                }
                // Values 0, 8 and 4 are View.VISIBLE, View.GONE and View.INVISIBLE.
                view.visibility = 0
            }
            GONE -> {
                if (FragmentManagerHolder.isLoggingEnabled(2)) {
                    Objects.toString(view)
                }
                view.visibility = 8
            }
            INVISIBLE -> {
                if (FragmentManagerHolder.isLoggingEnabled(2)) {
                    Objects.toString(view)
                }
                view.visibility = 4
            }
        }
    }

    companion object
}
