package a_plugin

import androidx.compose.ui.node.i
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Looks up the next node of the policy's kind after [modifier] and passes it, together with
 * the stored arguments, to [i.e1] on [node].
 */
class NodeMeasureAction(
    val node: i,
    val modifier: androidx.compose.ui.Modifier.a,
    val measurePolicy: NodePolicy,
    val constraints: Long,
    val scope: NodeScope,
    val index: Int,
    val forceRelayout: Boolean,
    val zIndex: Float,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The next node is looked up on each invoke rather than stored, using the kind reported by
        // measurePolicy.
        val nextNode: androidx.compose.ui.Modifier.a = ModifierNodes.next(modifier, measurePolicy.kind())
        i.s0
        // The last argument is always false here. The other values pass through unchanged from the
        // constructor.
        this.node.e1(
            nextNode,
            this.measurePolicy,
            this.constraints,
            this.scope,
            this.index,
            this.forceRelayout,
            this.zIndex,
            false,
        )
    }
}
