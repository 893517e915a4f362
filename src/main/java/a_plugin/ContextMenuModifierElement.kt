/*
 * Modifier element that creates a ContextMenuPresenter node carrying the pre-show callback, and on
 * update swaps the new callback into the existing node.
 */
package a_plugin

internal class ContextMenuModifierElement(
    val onPreShowContextMenu: (suspend (ContextMenuRequest) -> Unit)?
) : ModifierNodeElement<ContextMenuPresenter>() {
    
    override fun create(): ContextMenuPresenter {
        return ContextMenuPresenter(onPreShowContextMenu)
    }
    
    override fun update(node: ContextMenuPresenter) {
        node.onPreShowContextMenu = onPreShowContextMenu
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextMenuModifierElement) return false
        // Callbacks are compared by reference, so a new lambda instance makes the elements unequal
        // and leads to update; equal elements share one reference and so one hash code.
        return onPreShowContextMenu === other.onPreShowContextMenu
    }
    
    override fun hashCode(): Int {
        return onPreShowContextMenu?.hashCode() ?: 0
    }
    
}
