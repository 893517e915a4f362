package a_plugin

/**
 * The callbacks of the action sheet currently shown by an MvpActivity. A new sheet replaces the
 * whole state, so only the latest sheet's callbacks run.
 */
data class ActionSheetState(
    val onActionItemClick: (ActionItem, Int, Int) -> Unit,
    val onCancel: (() -> Unit)?,
    val onDismissBlock: () -> Unit,
    val onPostDismiss: (() -> Unit)?
)
