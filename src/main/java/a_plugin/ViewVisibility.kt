/*
 * Pairs a View with a visibility flag and gives the pair value equality: two instances are equal
 * when both the view and the flag are equal.
 */
package a_plugin

import android.view.View

class ViewVisibility(val view: View, val visible: Boolean) : bud {
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other is ViewVisibility) {
                if (view == other.view && visible == other.visible) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        /**
         * Uses the same two fields as equals, so equal pairs share a hash.
         */
        override fun hashCode(): Int {
            return view.hashCode() * 31 + visible.hashCode()
        }
    }
