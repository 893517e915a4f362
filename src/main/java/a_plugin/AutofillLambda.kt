/*
 * One callback class whose type field picks one of four text-field actions on the state's layout:
 * 0 handles an autofill event, 1 collects the current input text into a list, 2 replaces the field
 * text, and any other value inserts text at the selection. Types 0 and 2 always return true, while
 * 1 and the insert branch return false when they did nothing. The constructor that takes a node
 * always builds type 3, so it reaches the insert branch.
 */
package a_plugin

import androidx.compose.ui.text.AnnotatedString

internal class AutofillLambda(
    private val state: SemanticTextField,
    private val type: Int
) : (Any?) -> Any? {
  /**
   * The node argument is not stored; only the fixed type 3 is kept.
   */
  public constructor(state: SemanticTextField, node: SemanticsNode) : this(state = state, type = 3)

  public override fun invoke(p1: Any?): Any? = when(this.type) {
      0 -> {
          // Marks autofill as active and pending before pushing the value, passing its text only
          // when the value is text, together with the field's enabled and focused state.
          val it = p1 as AutofillEvent
          this.state.layout.autofillActive.value = true
          this.state.layout.autofillPending.value = true
          val state = this.state.layout
          val autofillValue = it.value
          state.updateTextField((if (autofillValue.isText) autofillValue.textValue else null) as String,
                  this.state.enabled, this.state.focused)
          true
      }
      1 -> {
          // Appends the current input text to the caller's list, and reports false when the layout
          // has no inputState.
          val accumulator = p1 as MutableList<Any?>
          val layout = this.state.layout
          if (layout.inputState != null) {
          accumulator.add(this.state.layout.inputState!!.text)
          true
          } else false
      }
      2 -> {
          val text = p1 as AnnotatedString
          this.state.layout.updateTextField(text.text, this.state.enabled,
                  this.state.focused)
          true
      }
      else -> {
          val textAnnotatedStringValue = p1 as AnnotatedString
          val textField = this.state
          // Insertion happens only when enabled is false and focused is true.
          val shouldApply = if (textField.enabled) {
          false
      } else textField.focused
          if (shouldApply) {
              val layout = this.state.layout
              val ic = layout.config
              // With an input config, the text goes through the applier as a CommitEdit followed
              // by a SetComposition of the inserted text, and the result is passed to
              // onValueChange.
              if (ic != null) {
                  val batchedCommands = listOf(CommitEdit(), SetComposition(textAnnotatedStringValue, 1))
                  val state1 = this.state.layout
                  val autofillState = state1.applier
                  val valueChange = state1.onValueChange
                  val editingValue = autofillState.applyEdits(batchedCommands)
                  // The logger is notified only while the config's holder still refers to this
                  // same config.
                  if (ic.config.holder.get() == ic) {
                    ic.logger.notifyUpdate(null, editingValue)
                  }
                  valueChange.invoke(editingValue)
              }
              else {
                  // With no config, the selection is replaced directly. For example, with text
                  // "abcd", a selection from 3 to 1 and the insert "XY", the range 1..3 becomes
                  // "aXYd" and the cursor collapses to 1+2=3.
                  val currentValue = this.state.value
                  val text = currentValue.annotatedString.text
                  val selection = currentValue.selection
                  val updatedText = text.replaceRange(minOf(selection.start, selection.end),
                          maxOf(selection.start, selection.end), textAnnotatedStringValue).toString()
                  val oldCursorPosition = minOf(selection.start, selection.end)
                  val newCursorPosition = oldCursorPosition + textAnnotatedStringValue.text.length
                  this.state.layout.onValueChange(TextFieldState(updatedText,
                          Checks2.packTextRange(newCursorPosition, newCursorPosition)))
              }
              true
          } else {
              false
          }
      }
  }
}
