/*
 * Reads shared Ref holders for the text, the current range and the selectable id, then asks the
 * controller's behaviors for a suggested range. When a different range comes back for the same
 * text object, it replaces the registry's subselections with a one-entry map, reports the new
 * selection and clears the pending one.
 */
package a_plugin

import kotlin.jvm.internal.Ref

/** Asks the selection behaviors for a suggested range and, if it differs, selects it in the matching selectable. */
class SelectionSuggestionLambda(
    val controller: TextSelectionController,
    val text: Ref.ObjectRef<Any?>,
    val range: Ref.ObjectRef<Any?>,
    val selectableId: Ref.LongRef
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val registry = controller.registry
        val behaviors = controller.selectionBehaviors
        // Without behaviors there is no suggestion and the block ends with no change. The
        // behaviors are cast to DefaultSelectionBehaviors and the range to SelectionRange.
        val suggested: SelectionRange? = if (behaviors == null) {
            null
        } else {
            (behaviors as DefaultSelectionBehaviors).suggestSelection(text.element as CharSequence, (range.element as SelectionRange).packedValue) as SelectionRange?
        }
        if (suggested != null) {
            val packedValue = suggested.packedValue
            if (suggested != range.element) {
                val selectable = registry.selectables.get(selectableId.element) as Selectable?
                if (selectable != null) {
                    val textSelectable = selectable as TextSelectable
                    // Identity check: the selectable must still hold the very text object the
                    // suggestion was computed for. Otherwise nothing changes.
                    if (textSelectable.text() === text.element) {
                        // Missing coordinates end the block early, before anything is written.
                        val coordinates = textSelectable.coordinatesProvider.invoke() as NodeCoordinates? ?: return
                        // The packed range keeps start in the high 32 bits and end in the low 32.
                        // For example, 0x0000000500000009 gives start 5 and end 9.
                        val end = (packedValue and 0xffffffffL).toInt()
                        val start = (packedValue shr 32).toInt()
                        val selection = TextSelection(
                            TextSelection.Anchor(TextLayouts.directionAt(coordinates, start), start, selectableId.element),
                            TextSelection.Anchor(TextLayouts.directionAt(coordinates, end), end, selectableId.element)
                        )
                        val id = selectableId.element
                        // The new map holds only this selectable, so subselections stored for any
                        // other selectable are dropped.
                        val map = MutableLongKeyMap()
                        map.set(id, selection)
                        registry.subselections.value = map
                        controller.onSelectionChange.invoke(selection)
                        controller.pendingSelection = null
                    }
                }
            }
        }
    }
}
