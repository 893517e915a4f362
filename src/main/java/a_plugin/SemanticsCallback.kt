/*
 * Three behaviours chosen by kind. Kind 0 takes a SemanticsParentNode, turns on mergeDescendants,
 * runs its semanticsBlock with state, invalidates semantics on its layout node and returns false.
 * Any other kind reads an AutofillInput; when its value is a toggle with a non-null toggleValue it
 * passes state and PerformanceMode.On or Off to androidx.compose.ui.semantics.b.r and returns
 * true, otherwise it returns false.
 */
package a_plugin

class SemanticsCallback(val kind: Int, val state: PayloadListener) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val node = p0 as SemanticsParentNode
                node.mergeDescendants = true
                node.semanticsBlock.invoke(state)
                NodeLookup.requireLayoutNode(node).invalidateSemantics()
                return false
            }
            1 -> {
                val value = ToggleSemanticsNode.defaultFlags
                val autofillValue = (p0 as AutofillInput).value
                // Example: a toggle with toggleValue true leads to On and a true result; a
                // non-toggle value or a null toggleValue returns false without the call.
                val toggleValue = if (autofillValue.isToggle) autofillValue.toggleValue else null
                return if (toggleValue != null) {
                    androidx.compose.ui.semantics.b.r(state, if (toggleValue)  {
                        PerformanceMode.On
                    }
                    else {
                        PerformanceMode.Off
                    })
                    true
                }
                else false
            }
            else -> {
                val value = ToggleFieldNode.defaultFlags
                val autofillValue = (p0 as AutofillInput).value
                val toggleValue = if (autofillValue.isToggle) autofillValue.toggleValue else null
                return if (toggleValue != null) {
                    androidx.compose.ui.semantics.b.r(state, if (toggleValue)  {
                        PerformanceMode.On
                    }
                    else {
                        PerformanceMode.Off
                    })
                    true
                }
                else false
            }
        }
    }
}
