/*
 * Modifier element that creates an IndicationNode around the indication built for an interaction
 * source, and on update swaps the node's delegate for a fresh one.
 */
package a_plugin

internal class IndicationElement(
    val interactionSource: ValueProvider,
    val indication: IndicationFactory
) : ModifierNodeHolder<IndicationNode>() {
    override fun getNode2() = IndicationNode(indication.create(interactionSource))

    /**
     * The old delegate is undelegated before the new one is stored and delegated, so the node
     * never delegates to both.
     */
    override fun setNode(node: IndicationNode) {
        // Replaces the delegated indication node with a newly created one
        val indicationInstance = indication.create(interactionSource)
        node.undelegate(node.indicationNode)
        node.indicationNode = indicationInstance
        node.delegate(indicationInstance)
    }

    /**
     * Equal when source and indication are equal; hashCode combines the same two fields so equal
     * elements hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicationElement) {
            return false
        }
        if (interactionSource != other.interactionSource) {
            return false
        }
        if (indication != other.indication) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + indication.hashCode()
        return result
    }
}
