/*
 * Describes a clock-dial node element: create builds a ClockDialNode from the four properties, and
 * update copies them onto an existing node, launching a coroutine on the node's scope only when
 * the selection has changed.
 */
package a_plugin

internal data class ClockDialModifier(
    val state: WheelPickerState,
    val autoSwitchToMinute: Boolean,
    val selection: DialSelection,
    val animationSpec: AnimationSpec3<Float>
) : NodeElement<ClockDialNode>() {

    override fun create(): ClockDialNode =
        ClockDialNode(this.state, this.autoSwitchToMinute, this.selection, this.animationSpec)

    override fun update(node: ClockDialNode) {
        val newState = this.state
        node.state = newState
        node.autoSwitchToMinute = this.autoSwitchToMinute
        val animateSpec = this.animationSpec
        node.animationSpec = animateSpec
        // Returning early on an unchanged selection keeps repeated updates from relaunching the
        // coroutine.
        if (node.selection == this.selection) return
        node.selection = this.selection
        BuildersKt2.launch(node.coroutineScope, null, null, SuspendBlock(newState, animateSpec, null, 15), 3)
    }
}
