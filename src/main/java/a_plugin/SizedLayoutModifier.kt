/*
 * A Compose layout modifier node that measures its child with the incoming constraints unchanged
 * and reports the child's own size. Placement is delegated to an AuthorizationHandler block with
 * code 23, which receives this node and the placeable.
 */
package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

class SizedLayoutModifier(
    var minWidth: Float,
    var minHeight: Float,
    var enabled: Boolean
) : Modifier.Node(), LayoutModifier {
    /**
     * Returning false stops Compose from invalidating the node automatically when it is updated.
     */
    override val shouldAutoInvalidate: Boolean
        get() {
            return false
        }

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(
            placeable.width,
            placeable.height,
            placementBlock = AuthorizationHandler(23, this@SizedLayoutModifier, placeable)
        )
    }
}
