/*
 * Runs one of four suspending actions chosen by caseIndex against the untyped subject. Case 0
 * collects a toggle controller's source flow, case 1 stores the handover setting as a string and
 * waits for the write to finish, case 2 waits and then invalidates, and any other index copies the
 * selected text to the clipboard. The secondary constructor always selects case 2.
 */
package a_plugin

import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.delay

class ActionCoroutine(
    val subject: Any,
    val flag: Boolean,
    val caseIndex: Int
) {
  /**
   * Passes the invalidator as the subject with caseIndex 2, so run() takes the delayed-invalidate
   * branch.
   */
  constructor(flag: Boolean, invalidator: Invalidator) : this(invalidator, flag, 2)

  suspend fun run() {
    when (caseIndex) {
      0 -> {
        val controller = subject as ToggleController
        val source = controller.source
        com.evromex.android.foundation.domain.util.FlowUtils.asResultFlow(SourceReadLambda(source, null, null, null, 1))
            .collect(ToggleCollector(controller, flag))
      }
      1 -> {
        val settings = subject as HandoverSettings
        ((settings.settingsRepository as SettingsRepositoryImpl).keyValueRepository as KeyValueRepositoryImpl)
            .putValue("recipe handover enabled", flag.toString())
            .awaitCompletion()
      }
      2 -> {
        if (flag) {
          // Waits 100 ms before invalidating. When flag is false, this case does nothing at all.
          delay(100L)
          Invalidator.invalidate(subject as Invalidator)
        }
      }
      else -> {
        val controller = subject as TextSelectionController
        val selectedText: AnnotatedString?
        if (!TextRanges.isCollapsed(controller.value.selection) && controller.visualTransformation !is PasswordMaskTransformation) {
          selectedText = selectedTextOf(controller.value)
          if (flag) {
            // Enter cursor mode and remove selection
            val end = TextRanges.endOf(controller.value.selection)
            val newValue = TextSelectionController.createTextFieldValue(
              controller.value.annotatedString,
              ComposeUiHelpers.packTextRange(end, end)
            )
            controller.onValueChange.invoke(newValue)
            controller.state = FocusRequest.None
          }
        } else {
          selectedText = null
        }

        // Only emit non-null selected text.
        if (selectedText == null) {
          return
        }
        val clipboard = controller.clipboard
        // When there is no clipboard, the copy is skipped and the method still returns normally.
        if (clipboard != null) {
          (clipboard as PlatformClipboardAccess).setContent(ClipContents.from(selectedText))
        }
      }
    }
  }
}
