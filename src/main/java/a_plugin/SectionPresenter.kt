/*
 * Submits a list of edit commands to the processor of a TextLayoutState. submitItems copies the
 * list, so the caller's list is unchanged, and puts a FinishComposingCommand first so it is
 * applied before the given edits. It then applies everything in one applyEdits call and passes the
 * new value to onResult.
 */
package a_plugin

class SectionPresenter(
    private val source: TextLayoutState,
    private val scope: SelectionState,
    private val state: TextSelection2 = TextSelection2(),
    private val enabled: Boolean = true,
    private val expanded: Boolean = false,
    private val options: SelectionOptions,
    private val filter: IntConverter = DefaultConfig.DEFAULT_VALUE,
    private val header: UndoTextBuffer? = null,
    private val footer: Footer,
    private val formatter: TextFormatter = defaultTextFormatter,
    private val onResult: (Any?) -> Any? = { it },
    private val mode: Mode,
) {
    fun submitItems(list: List<Any?>) {
        val processor = source.processor
        val edits = list.toMutableList()
        edits.add(0, FinishComposingCommand())
        val newValue = processor.applyEdits(edits)
        onResult(newValue)
    }
}
