/*
 * Single-argument function object that chooses its branch by kind; each branch casts the argument
 * to the type it expects, so a mismatch throws ClassCastException.
 */
package a_plugin

import androidx.compose.ui.semantics.b
import io.ktor.http.c

class SemanticsSetterLambda(@kotlin.jvm.JvmField public val flag: Boolean, @kotlin.jvm.JvmField public val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> c(flag, p1 as Pair<*, *>)
            1 -> {
                val q = p1 as RecipeUiState
                // Preview is on exactly when flag is false.
                q.copy(isRecipePreview = !flag)
            }
            else -> {
                val r = p1 as SemanticsReceiverScope
                b.o(r, flag)
                Unit
            }
        }
    }
}
