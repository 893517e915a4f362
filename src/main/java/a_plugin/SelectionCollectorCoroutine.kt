/*
 * Starts three jobs in the given scope, all sharing the same text field and selection state: a
 * selection update job, a job whose completion runs HandleCleanup, and a toolbar job. They are
 * launched in that order, each with the UNDISPATCHED start option.
 */
package a_plugin

class SelectionCollectorCoroutine(
    val textFieldState: Input,
    val selectionState: androidx.compose.foundation.text.input.internal.selection.b,
    val enabled: Boolean,
) : suspend (LaunchScope) -> Any? {

    override suspend fun invoke(scope: LaunchScope): Any? {
        Launcher.launch(
            scope, null, LaunchStart.UNDISPATCHED,
            SelectionUpdateJob(selectionState, textFieldState, null, 4), 1
        )

        // Hides the handles once this job completes
        Launcher.launch(
            scope, null, LaunchStart.UNDISPATCHED,
            androidx.compose.foundation.text.input.internal.selection.c(textFieldState, selectionState, null, enabled), 1
        ).invokeOnCompletion(HandleCleanup(selectionState, 2))

        // Only the toolbar job's handle is returned, and the enabled flag reaches only the second
        // and third jobs.
        return Launcher.launch(
            scope, null, LaunchStart.UNDISPATCHED,
            SelectionToolbarJob(textFieldState, selectionState, null, enabled), 1
        )
    }
}
