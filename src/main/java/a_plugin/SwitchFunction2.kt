/*
 * Runs one of many small routines on a single untyped argument, chosen by the integer kind fixed
 * at construction. Each branch casts the argument to the type it expects, so a wrong type throws
 * ClassCastException. Branches 3 to 8 measure how far deletion should reach around a text cursor
 * and return an OffsetPair of characters before and after it, or null when there is nothing to
 * reach. Other branches restore a saved text field state, set semantics or serial descriptor
 * entries, or forward to screen handlers, and any kind not matched goes to the page handler.
 */
package a_plugin

import androidx.compose.foundation.text.s
import androidx.compose.material3.w2
import androidx.compose.ui.text.b
import androidx.compose.ui.text.g
import androidx.compose.ui.text.m

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.declareModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealTimeOptionSemanticsLambda
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentDateHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentPageHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentTextHandler
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentTitleHandler

import io.ktor.network.sockets.SocketOptions
import io.ktor.network.sockets.TcpSocketBuilder

import java.time.LocalDate

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.LongSerializer

/**
 * Bundles several small single-argument functions; [kind] selects which one runs.
 */
class SwitchFunction2(val kind: Int) : (Any?) -> Any? {

    /**
     * The return type depends on the branch: an OffsetPair or null for cursor spans, Unit for
     * side-effect branches, and the callee's result for forwarding branches.
     */
    override fun invoke(v: Any?): Any? {
        return when(kind) {
            0 -> TcpSocketBuilder.d(v as SocketOptions.TCPClientSocketOptions)
            1 -> TcpSocketBuilder.a(v as SocketOptions.AcceptorOptions)
            // Only checks the type. A null argument passes, and any non-null value that is not a
            // TextFieldState throws.
            2 -> { v as TextFieldState?;return Unit}
            3 -> {
                v as BaseTextPreparedSelectionImpl
                val text = v.originalText.text
                // A cursor at offset 0 returns null because no text lies before it.
                val start = v.selection.toInt().let { if (it > 0) it else return null }
                // fall back to the previous code point when no word boundary is found
                val previousSpaceBoundary = WordBoundaryFinder.breakIterator()
                    ?.precedingBoundary(text, start - 1)
                    ?.takeIf { it >= 0 }
                    ?: Character.offsetByCodePoints(text, start, -1)
                // Example: selection 10 with a boundary at 6 gives OffsetPair(4, 0), meaning four
                // characters before the cursor and none after.
                return OffsetPair(v.selection.toInt() - previousSpaceBoundary, 0)
            }
            4 -> {
                v as BaseTextPreparedSelectionImpl
                val text = v.originalText.text
                val start = v.selection.toInt()
                // A result of -1 means no later boundary exists, so the branch returns null
                // instead of a negative span.
                val nextSpaceBoundary = WordBoundaryFinder.nextWordBoundary(start, text).let { if (it == -1) return null else it }

                // Example: cursor 3 with a next boundary at 8 gives OffsetPair(0, 5).
                return OffsetPair(0, nextSpaceBoundary - v.selection.toInt() )
            }
            5 -> {
                v as BaseTextPreparedSelectionImpl
                // A null word start ends the branch with null, so no span is built.
                val previousWordStart = v.getPreviousWordStart()?.toInt() ?:  return null
                return OffsetPair(v.selection.toInt() - previousWordStart, 0)
            }
            6 -> {
                v as BaseTextPreparedSelectionImpl
                val nextWordEnd = v.getNextWordEnd()?.toInt() ?: return null
                return OffsetPair(0, nextWordEnd - v.selection.toInt())
            }
            7 -> {
                v as BaseTextPreparedSelectionImpl
                val lineEnd = v.getLineEnd()?.toInt() ?: return null
                return OffsetPair(0, lineEnd - v.selection.toInt())
            }
            8 -> {
                v as BaseTextPreparedSelectionImpl
                val lineStart = v.getLineStart()?.toInt() ?: return null
                return OffsetPair(v.selection.toInt() - lineStart, 0)
            }
            // The list holds the Float at index 0 and a Boolean at index 1. True selects Vertical.
            9 -> { v as List<*>; return s(
                if (v[1] as Boolean) Orientation2.Vertical else Orientation2.Horizontal,
                v[0] as Float
            )}
            10 -> { v as TextFieldState?;return Unit}
            // Returns true only when the argument is null.
            11 -> return if(v as OffsetRect? != null) false else true
            12 -> {
                val list = v as List<*>
                // Saved slots use false or null for absent. A missing string or range fails with a
                // NullPointerException at the !! operators.
                val annotatedString = list[0].let { if (it == false || it == null) null else m.a.restore(it) as b }!!
                val range = list[1].let { if (it == false || it == null) null else m.p.restore(it) as TextRangeHelper }
                return TextFieldState(annotatedString, range!!.packedValue)
            }
            13 -> {v as State0?;return Unit}
            14 -> {
                v as b.c<*>
                // Applies only when v.a is a g whose a() result sets any of its four styles.
                if (v.a is g &&
                    ((v.a as g).a()?.run { style != null || focusedStyle != null || hoveredStyle != null || pressedStyle != null } ?: false)
                )
                    // Keeps the original range and adds a copy over the same b and c values,
                    // styled with a() style or a default TokenValue when that style is null.
                    return arrayListOf(
                        v,
                        b.c(((v.a as g).a()?.style ?: TokenValue()), v.b, v.c)
                    )
                else
                    return arrayListOf(v)
            }
            15 -> {
                v as PayloadListener
                v.accept(AccessibilityKeys.Default, Unit)
                return Unit
            }
            16 -> {SemanticsSetup.configure(v as PayloadListener);return Unit}
            17 -> {SemanticsSetup.configure(v as PayloadListener);return Unit}
            // Declares a single Long-typed element named "nanoseconds" on the descriptor being
            // built.
            18 -> {v as ClassSerialDescriptorBuilder;v.element("nanoseconds", LongSerializer.descriptor);return Unit}
            19 -> {v as PayloadListener?;return Unit}
            20 -> {androidx.compose.ui.semantics.b.s(v as PayloadListener);return Unit}
            21 -> {androidx.compose.ui.semantics.b.s(v as PayloadListener);return Unit}
            22 -> {v as PayloadListener?;return Unit}
            23 -> { v as List<*>
                // The list supplies the two Int arguments and the Boolean in that order.
                w2(v[0] as Int, v[1] as Int, v[2] as Boolean)
            }
            24 -> declareModule(v as ModuleBuilder)

            25 -> mealTimeOptionSemanticsLambda(v as PayloadListener)
            26 -> todayContentTitleHandler(v as String)
            27 -> todayContentTextHandler(v as String)
            28 -> todayContentDateHandler(v as LocalDate)

            else -> todayContentPageHandler(v as Int)
        }
    }
}
