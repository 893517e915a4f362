/*
 * Applies batches of edit commands to one editing buffer and publishes the result as an immutable
 * TextFieldState. The buffer is built once from the initial empty state, and every batch edits it
 * further. On success the text, selection and composition are copied out. The first failing
 * command stops the batch and raises an error listing the whole batch.
 */
package a_plugin

import androidx.compose.ui.text.AnnotatedString

/**
 * Represents the current IME state of a text field and gives access to mutating it.
 */
class TextEditCommandApplier {
    var state: TextFieldState = TextFieldState(AnnotatedString(""), TextRange.Zero)
    private var buffer: EditingBuffer =
        EditingBuffer(state.text, state.selection)

    fun applyEdits(editCommands: List<EditCommand>): TextFieldState {

        var iter = editCommands.iterator()
        var failureCause: Exception? = null
        var lastAttemptedCommand: EditCommand? = null
        while (iter.hasNext()) {
            lastAttemptedCommand = iter.next()
            try {
                // Commands before a failing one stay applied to the buffer, though state is not
                // replaced.
                lastAttemptedCommand.applyTo(buffer)
            } catch (ex: Exception) {
                failureCause = ex
                break
            }
        }

        if (failureCause == null) {
            state =
                TextFieldState(
                    AnnotatedString(buffer.toString()),
                    // keep the selection direction of the previous state
                    buffer.selection.let { if (!state.selection.reversed) it else TextRange(it.max, it.min) },
                    buffer.composition
                )
            return state
        } else {
            val message =
                buildString {
                    append(
                        "Error while applying EditCommand batch to buffer" +
                                " (length=${buffer.length}, composition=${buffer.composition}," +
                                " selection=${buffer.selection}):"
                    )
                    appendLine()
                    // One command per line, each written with its toString.
                    editCommands.joinTo(
                        this@buildString,
                        separator = "\n"
                    ) { editCommand ->
                        val prefix =
                            if (editCommand === lastAttemptedCommand) "  <-- error" else ""
                        "$prefix$editCommand"
                    }
                }
            // Keeps the original exception as the cause.
            throw RuntimeException(message, failureCause)
        }
    }
}
