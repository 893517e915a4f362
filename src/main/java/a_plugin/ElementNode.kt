/*
 * Modifier node that starts observing its state reads with the same action both on attach and
 * whenever an observed value changes, so tracking is renewed each time.
 */
package a_plugin

class ElementNode(
    val layoutModifier: TextFieldColorsHolder,
    val isEnabled: Boolean,
    val elevation: Float,
    val interactionSource: LongProvider,
) : BaseModifierNode(), LocalConsumerNode, ObserverNode {

    var pointerHandler: FocusTargetHolder? = null

    override fun onObservedChange() {
        ObserverNodes.observeReads(this, ElementNodeAction(this, 0))
    }

    override fun onAttach() {
        ObserverNodes.observeReads(this, ElementNodeAction(this, 0))
    }

}
