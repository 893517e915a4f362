/*
 * One-argument function that casts its argument to e and calls t0 with the stored direction for
 * kinds 0 to 3, or m0 for any other kind.
 */
package a_plugin

import androidx.compose.ui.focus.e
import kotlin.jvm.internal.Lambda

class FocusMoveLambda(private val direction: Int, private val kind: Int) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        return when (kind) {
            0 -> return (obj as e).t0(direction)
            1 -> return (obj as e).t0(direction)
            2 -> return (obj as e).t0(direction)
            3 -> return (obj as e).t0(direction)
            else -> (obj as e).m0(direction)
        }
    }

}
