/*
 * Loading action state kept as a singleton, equal to any Loading, with a fixed hash and string
 * form.
 */
package a_plugin

import com.garrorio.uicomponents.android.fsb.compose.ActionState

object Loading : ActionState() {
    override fun equals(other: Any?) = this === other || other is Loading
    override fun hashCode(): Int = -781233771
    override fun toString(): String = "Loading"
}
