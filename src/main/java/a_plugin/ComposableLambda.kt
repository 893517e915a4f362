/*
 * Emits one layout node that wraps the given content, with a horizontal padding modifier built on
 * BaseModifier.INSTANCE. Both branches of invoke run the same steps and differ only in the sign of
 * that padding. The steps are: decide from the change flags whether to run or skip, build the
 * modifier and a top-start measure policy, create or reuse the node, write the policy, locals, key
 * hash and modifier into it, then hand content over.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Emits the content inside a box with horizontal padding; any variant other than 0 uses the negated padding
class PaddedBoxLambda(val variant: Int, val content: Function2<Any?, Any?, Any?>) : Function2<Any?, Any?, Any?> {

    /**
     * composerArg must be a RuntimeComposer and changedArg a Number, or the casts throw; every
     * path returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val base = BaseModifier.INSTANCE
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Only the two low bits matter here: changed = 2 gives shouldRun false and passes
                // 0 to shouldExecute, while changed = 3 gives shouldRun true and passes 1.
                val shouldRun = (changed and 3) != 2
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    val modifier: Modifier =
                        SpacingModifiers.paddingWithDefaults(base, androidx.compose.material3.p1.g, 0.0f, 2)
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.TOP_START, false)
                    val keyHash = ComposeRuntimeSupport.compositeKeyHash(runtime)
                    val locals = runtime.currentLocals()
                    val materialized: Modifier = androidx.compose.ui.a.c(runtime, modifier)
                    val factory = androidx.compose.ui.node.b.b
                    // The applier is checked before startReusableNode, so a missing applier
                    // reports and throws before any node is opened.
                    if (runtime.applier == null) {
                        ComposeRuntimeSupport.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    runtime.startReusableNode()
                    // A node is built from the factory only while inserting; on recomposition the
                    // existing node is reused and the sets below apply to it.
                    if (runtime.inserting) {
                        runtime.createNode(factory)
                    } else {
                        runtime.useNode()
                    }
                    NodeUpdates.set(runtime, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdates.set(runtime, locals, androidx.compose.ui.node.b.e)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // The key hash is written on first insertion or when the remembered value
                    // differs from the current hash, so unchanged recompositions skip the write.
                    if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                        InlineHelpers.updateKeyHash(keyHash, runtime, keyHash, setKeyHash)
                    }
                    NodeUpdates.set(runtime, materialized, androidx.compose.ui.node.b.d)
                    // Comes last, after the node's policy, locals, key hash and modifier are all
                    // set.
                    InlineHelpers.invokeAndEndNode(0, content, runtime, true)
                } else {
                    // When shouldExecute reports false nothing is built and the composer skips to
                    // the end of this group.
                    runtime.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val shouldRun = (changed and 3) != 2
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    // Same padding value as the 0 branch with its sign flipped; every later step
                    // matches that branch.
                    val horizontal = -androidx.compose.material3.p1.g
                    val modifier: Modifier = SpacingModifiers.paddingWithDefaults(base, horizontal, 0.0f, 2)
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.TOP_START, false)
                    val keyHash = ComposeRuntimeSupport.compositeKeyHash(runtime)
                    val locals = runtime.currentLocals()
                    val materialized: Modifier = androidx.compose.ui.a.c(runtime, modifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (runtime.applier == null) {
                        ComposeRuntimeSupport.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(factory)
                    } else {
                        runtime.useNode()
                    }
                    NodeUpdates.set(runtime, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdates.set(runtime, locals, androidx.compose.ui.node.b.e)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                        InlineHelpers.updateKeyHash(keyHash, runtime, keyHash, setKeyHash)
                    }
                    NodeUpdates.set(runtime, materialized, androidx.compose.ui.node.b.d)
                    InlineHelpers.invokeAndEndNode(0, content, runtime, true)
                } else {
                    runtime.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
