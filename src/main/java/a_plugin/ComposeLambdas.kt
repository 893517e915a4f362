/*
 * Bundles many small one-argument functions into a single Lambda subclass whose invoke switches on
 * the kind fixed at construction, so each behaviour is a shared instance in the companion rather
 * than a class of its own. Every branch first casts its argument to the type that branch expects,
 * so handing an instance the wrong type throws ClassCastException. Some branches return values
 * (Booleans, Ints, an offset, a path), some change layout nodes, alignment-line flags or a view
 * holder, and several only cast and return Unit. Any kind not matched, 29 included, reaches the
 * else branch.
 */
package a_plugin

import androidx.compose.ui.viewinterop.AndroidViewHolder
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Shared single-argument lambdas; [kind] selects which body runs.
 */
class ComposeLambdas(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Because kind never changes after construction, each instance always runs the same branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                o as androidx.compose.ui.focus.e
                // Beyond the cast the argument is ignored, so kind 0 returns true for every focus
                // value.
                true
            }
            1 -> {
                // Kinds 1 and 4 have identical bodies: the result is true only when the semantics
                // configuration has an entry under SemanticsKeys.flagKey.
                val config = (o as SemanticsElement).semanticsConfig()
                config.entries.containsKey(SemanticsKeys.flagKey)
            }
            2 -> {
                val config = (o as androidx.compose.ui.node.f).y()
                // A null configuration from y() yields false, so such a node never counts as
                // merging.
                config != null && config.mergesDescendants
            }
            3 -> (o as androidx.compose.ui.node.f).l0.d(8)
            4 -> {
                val config = (o as SemanticsElement).semanticsConfig()
                config.entries.containsKey(SemanticsKeys.flagKey)
            }
            5 -> {
                val holder = o as AndroidViewHolder
                val handler = holder.handler
                // Posting defers the PostedRunnable carrying holder.V to the handler's looper, so
                // this branch returns Unit before that work runs.
                handler.post(PostedRunnable(4, holder.V))
                Unit
            }
            6 -> {
                o as SemanticsReceiver
                Unit
            }
            // Kinds 7 and 8 both unbox any Number with toInt, so fractions are truncated and
            // out-of-range values wrap as Number.toInt does.
            7 -> (o as Number).toInt()
            8 -> (o as Number).toInt()
            9 -> {
                val list = o as ArrayList<*>
                // The caller's list is emptied in place rather than replaced.
                list.clear()
                Unit
            }
            10 -> {
                o as ContentScope
                Unit
            }
            11 -> {
                (o as PackedIntOffset).packedValue
                val zero = 0L
                // Both halves are zero, so the packed value is 0 and every input yields the zero
                // offset; the input's packed value is read and discarded.
                PackedIntOffset((zero and 0xffffffffL) or (zero shl 32))
            }
            12 -> {
                (o as Number).toLong()
                Unit
            }
            13 -> {
                val node = o as UiNode
                val layoutNode = node as? androidx.compose.ui.node.f
                // Only a node of type f can fail here, and only when its w0 flag is set; other
                // UiNode types pass through.
                if (layoutNode != null && layoutNode.w0) {
                    throw IllegalStateException("Apply is called on deactivated node $node")
                }
                Unit
            }
            14 -> {
                (o as FloatMatrix).values
                Unit
            }
            15 -> {
                (o as FloatMatrix).values
                Unit
            }
            16 -> {
                o as PairMatcher
                androidx.compose.animation.k.d
            }
            17 -> {
                val file = o as File
                FilePath(file.canonicalFile.absolutePath)
            }
            18 -> {
                o as PropertyScope
                Unit
            }
            19 -> {
                o as PropertyScope
                Unit
            }
            20 -> {
                o as DrawingScope
                Unit
            }
            21 -> {
                val drawing = o as DrawingScope
                // Fills a rectangle in ColorValues.overlayColor on the given drawing scope.
                DrawingScope.fillRect(drawing, ColorValues.overlayColor, 0L, 0L, 0.0f, null, 0, 126)
                Unit
            }
            22 -> {
                val result = o as MeasuredResultNode
                // Nothing happens for a detached node or when owner.O is set.
                if (result.isAttached()) {
                    val owner = result.owner
                    if (!owner.O) {
                        val rulers = result.measureResult.rulers
                        val rulerSet = owner.R
                        // With no rulers on the measure result, each entry in owner.R goes to
                        // owner.D0 and the set is then cleared; otherwise t0 runs with a zero size
                        // and the rulers are stored in owner.K.
                        if (rulers == null) {
                            if (rulerSet != null) {
                                val elements = rulerSet.elements
                                val metadata = rulerSet.metadata
                                // The loop visits metadata words 0 through size-2; with fewer than
                                // two words nothing is visited, but the set is still cleared.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var i = 0
                                    // Visits every occupied slot, eight metadata bytes per group
                                    while (true) {
                                        var slot = metadata[i]
                                        // A group is skipped when every byte has its high bit set
                                        // and its low bit clear, because then no byte is below
                                        // 128, the only value the inner loop acts on.
                                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // Only the word at lastIndex gets count 7: for i=0,
                                            // lastIndex=2, (-2).inv() is 1 and 1 ushr 31 is 0,
                                            // giving 8; for i=2, (0).inv() is -1, which ushr 31
                                            // gives 1, so 7.
                                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                if ((slot and 0xffL) < 128L) {
                                                    // Byte j of word i describes element (i shl 3)+j,
                                                    // e.g. word 1, byte 2 is element 10.
                                                    owner.D0(elements[(i shl 3) + j] as RulerEntry)
                                                }
                                                // Shifting by eight brings the next slot's byte into
                                                // the low position.
                                                slot = slot shr 8
                                            }
                                            if (count != 8) {
                                                // Only the last word yields fewer than eight slots,
                                                // so the scan stops after it.
                                                break
                                            }
                                        }
                                        if (i == lastIndex) {
                                            break
                                        }
                                        i++
                                    }
                                }
                                rulerSet.clear()
                            }
                        } else {
                            owner.t0(result, PackedIntSize.zero, 0L)
                            // The new rulers are stored only after t0 has run.
                            owner.K = rulers
                        }
                    }
                }
                Unit
            }
            23 -> {
                (o as AlignmentLineHolder).alignmentLines.usedDuringLayout = false
                Unit
            }
            24 -> {
                val holder = o as AlignmentLineHolder
                // This copies the current usedDuringLayout flag into previousUsedDuringLayout
                // without changing the current flag.
                holder.alignmentLines.previousUsedDuringLayout = holder.alignmentLines.usedDuringLayout
                Unit
            }
            25 -> {
                (o as AlignmentLineHolder).alignmentLines.usedByModifier = false
                Unit
            }
            26 -> {
                (o as AlignmentLineHolder).alignmentLines.usedDuringLayout = false
                Unit
            }
            27 -> {
                val holder = o as AlignmentLineHolder
                holder.alignmentLines.previousUsedDuringLayout = holder.alignmentLines.usedDuringLayout
                Unit
            }
            28 -> {
                (o as AlignmentLineHolder).alignmentLines.usedByModifier = false
                Unit
            }
            else -> {
                (o as androidx.compose.ui.node.i).q0?.invalidate()
                Unit
            }
        }
    }

    /**
     * There is one shared instance per kind from 0 to 29, all with arity 1.
     */
    companion object {
        @JvmField
        val focusAlwaysTrue = ComposeLambdas(1, 0)

        @JvmField
        val elementHasFlagKey = ComposeLambdas(1, 1)

        @JvmField
        val mergesDescendants = ComposeLambdas(1, 2)

        @JvmField
        val hasSemanticsNode = ComposeLambdas(1, 3)

        @JvmField
        val containsFlagKey = ComposeLambdas(1, 4)

        @JvmField
        val postViewUpdate = ComposeLambdas(1, 5)

        @JvmField
        val ignoreSemanticsReceiver = ComposeLambdas(1, 6)

        @JvmField
        val unboxInt = ComposeLambdas(1, 7)

        @JvmField
        val toIntValue = ComposeLambdas(1, 8)

        @JvmField
        val clearList = ComposeLambdas(1, 9)

        @JvmField
        val ignoreContentScope = ComposeLambdas(1, 10)

        @JvmField
        val zeroOffset = ComposeLambdas(1, 11)

        @JvmField
        val ignoreLong = ComposeLambdas(1, 12)

        @JvmField
        val checkNodeActive = ComposeLambdas(1, 13)

        @JvmField
        val ignoreMatrix = ComposeLambdas(1, 14)

        @JvmField
        val ignoreTransformMatrix = ComposeLambdas(1, 15)

        @JvmField
        val defaultAnimationValue = ComposeLambdas(1, 16)

        @JvmField
        val toCanonicalPath = ComposeLambdas(1, 17)

        @JvmField
        val noOpPropertyScope = ComposeLambdas(1, 18)

        @JvmField
        val emptyPropertyScope = ComposeLambdas(1, 19)

        @JvmField
        val emptyDraw = ComposeLambdas(1, 20)

        @JvmField
        val drawOverlayRect = ComposeLambdas(1, 21)

        @JvmField
        val applyRulers = ComposeLambdas(1, 22)

        @JvmField
        val resetLayoutUsage = ComposeLambdas(1, 23)

        @JvmField
        val saveLayoutUsage = ComposeLambdas(1, 24)

        @JvmField
        val resetModifierUsage = ComposeLambdas(1, 25)

        @JvmField
        val clearLayoutUsage = ComposeLambdas(1, 26)

        @JvmField
        val storeLayoutUsage = ComposeLambdas(1, 27)

        @JvmField
        val clearModifierUsage = ComposeLambdas(1, 28)

        @JvmField
        val invalidateLayer = ComposeLambdas(1, 29)
    }

}
