/*
 * Publishes a text field's text, selection, autofill hints, editability and text actions to the
 * Compose semantics tree. The constructor copies each argument into a field and registers a
 * dismiss callback on the given selection state. applySemantics reads those fields every time it
 * runs. Each action is a SemanticsCallback, SemanticsActionCallback or ChainContinuation object
 * holding this node and a kind index. The companion's updateTextField sends new text either
 * through an active input session or straight to the value-change callback.
 */
package a_plugin

import android.view.autofill.AutofillValue

class SemanticTextField(

  state: TextFieldSnapshot,
  value: TextSelection2,
  layout: BufferedLayout,
  enabled: Boolean,
  focused: Boolean,
  singleLine: Boolean,
  transformation: KeyBase,
  selectionState: SelectionState,
  manager: KeyboardConfig,
  focusRequester: androidx.compose.ui.focus.d
) : SemanticsModifierNodeBase(), SemanticsProvider {
  var state: TextFieldSnapshot
  var value: TextSelection2
  var layout: BufferedLayout
  var enabled: Boolean
  var focused: Boolean
  val singleLine: Boolean
  var transformation: KeyBase
  var inputSession: SelectionState
  var manager: KeyboardConfig
  var focusRequester: androidx.compose.ui.focus.d

  /**
   * Returning true merges the semantics of child nodes into this node's own, so they are reported
   * together.
   */
  override val shouldMergeDescendantSemantics: Boolean
    get() = true

  init {
    this.state = state
    this.value = value
    this.layout = layout
    this.enabled = enabled
    this.focused = focused
    this.singleLine = singleLine
    this.transformation = transformation
    this.inputSession = selectionState
    this.manager = manager
    this.focusRequester = focusRequester
    // The dismiss callback is set once here, on the SelectionState passed in; assigning a
    // different inputSession later does not move it.
    selectionState.onDismiss = SemanticsCallback(this, 4)
  }

  override fun applySemantics(receiver: SemanticsReceiver) {
    val inputText = value.annotatedString
    receiver.set(AccessibilityKey.InputText, inputText)
    val editableText = this.state.text
    receiver.set(AccessibilityKey.EditableText, editableText)
    val selection = value.selection
    val selectionRange = TextRangeWrapper(selection)
    receiver.set(AccessibilityKey.TextSelectionRange, selectionRange)
    androidx.compose.ui.semantics.b.g(receiver, CombineFunction.TEXT)
    val autofillText = value.annotatedString
    androidx.compose.ui.semantics.b.j(receiver, SemanticsText(AutofillValue.forText(autofillText)))
    val layoutCallback = SemanticsActionCallback(this, 0)
    androidx.compose.ui.semantics.b.d(receiver, layoutCallback)
    val keyboardType = manager.keyboardType

    // The keyboard type decides which autofill content type is announced.
    if (keyboardType == KeyboardKind.EMAIL) {
      androidx.compose.ui.semantics.b.i(receiver, AutofillContentType.EMAIL_ADDRESS)
    } else {
      // Password and number-password both give the password hint. Keyboard types other than email,
      // the two password kinds and phone set no content type.
      if (keyboardType == KeyboardKind.PASSWORD || keyboardType == KeyboardKind.NUMBER_PASSWORD) {
        androidx.compose.ui.semantics.b.i(receiver, AutofillContentType.PASSWORD)
      } else if (keyboardType == KeyboardKind.PHONE) {
        androidx.compose.ui.semantics.b.i(receiver, AutofillContentType.PHONE_NUMBER)
      }
    }

    if (!focused) {
      receiver.set(AccessibilityKey.Disabled, Unit)
    }

    val isSingleLine = singleLine

    if (isSingleLine) {
      receiver.set(AccessibilityKey.Password, Unit)
    }

    val editable = focused && !enabled
    receiver.set(AccessibilityKey.IsEditable, editable)
    val focusCallback = SemanticsActionCallback(this, 1)
    androidx.compose.ui.semantics.b.b(receiver, focusCallback)

    // SetText and InsertTextAtCursor are offered only when editable is true, and the insert
    // callback also keeps the receiver.
    if (editable) {
      val setTextCallback = SemanticsActionCallback(this, 2)
      receiver.set(SemanticsActionKeys.SetText, LabeledAction(null, setTextCallback))
      val insertTextCallback = SemanticsActionCallback(this, receiver)
      receiver.set(SemanticsActionKeys.InsertTextAtCursor, LabeledAction(null, insertTextCallback))
    }

    // SetSelection is registered whatever the editable flag says.
    val setSelectionCallback = ChainContinuation(this, 13)
    receiver.set(SemanticsActionKeys.SetSelection, LabeledAction(null, setSelectionCallback))
    val imeAction = manager.imeAction

    // The IME action from the keyboard configuration is registered together with SemanticsCallback
    // kind 6.
    androidx.compose.ui.semantics.b.e(receiver, imeAction, SemanticsCallback(this, 6))
    androidx.compose.ui.semantics.b.c(receiver, SemanticsCallback(this, 7))
    val clickCallback = SemanticsCallback(this, 1)

    receiver.set(SemanticsActionKeys.OnClick, LabeledAction(null, clickCallback))

    // Copy needs a non-collapsed selection, such as range 2..5 but not 3..3, and singleLine false.
    // Cut also needs the editable condition.
    if (!TextRangeWrapper.isCollapsed(value.selection) && !isSingleLine) {
      val copyCallback = SemanticsCallback(this, 2)
      receiver.set(SemanticsActionKeys.CopyText, LabeledAction(null, copyCallback))

      if (focused && !enabled) {
        val cutCallback = SemanticsCallback(this, 3)
        receiver.set(SemanticsActionKeys.CutText, LabeledAction(null, cutCallback))
      }
    }

    // Paste depends only on the editable condition, not on the selection.
    if (focused && !enabled) {
      val pasteCallback = SemanticsCallback(this, 5)
      receiver.set(SemanticsActionKeys.PasteText, LabeledAction(null, pasteCallback))
    }
  }

  companion object {

    @JvmStatic
    fun updateTextField(layout: BufferedLayout, text: String, locked: Boolean, editable: Boolean) {
      // Nothing happens when locked is true or editable is false.
      if (!locked) {
        if (editable) {
          val session = layout.inputSession
          val onValueChange = layout.onValueChange

          if (session != null) {
            // The layout's edit processor applies this two-element edit list to produce the new
            // value.
            val list = listOf(TransformationChain(), AnnotatedSpanBuilder(text, 1))
            val processor = layout.editProcessor
            val newValue = processor.apply(list)

            // Only the session that is still active may push the new state.
            if ((session.owner.currentSession.get() as InputSessionHandle) == session) {
              session.platformService.updateState(null, newValue)
            }

            // onValueChange gets the new value even when the session is no longer current and the
            // platform update was skipped.
            onValueChange.invoke(newValue)
          } else {
            // Without a session the cursor goes to the end: for "abc" the value gets the collapsed
            // range 3..3.
            val length = text.length

            onValueChange.invoke(TextSelection2(text, TextRangeHelper.textRange(length, length)))
          }
        }
      }
    }
  }
}
