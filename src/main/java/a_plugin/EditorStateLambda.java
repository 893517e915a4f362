/*
 * A no-argument callback whose behaviour is fixed by mode: 0 reports whether the owner is not
 * locked, 1 selects all of the current text and pushes the new value to the owner, and any other
 * mode calls the owner's dismiss callback when one is set.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditorStateLambda implements Function0{
    public final int mode;
    public final SelectionState owner;

    public EditorStateLambda(SelectionState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return true ^ this.owner.locked;
            case 1:
                SelectionState controller = this.owner;
                // The range runs from 0 to the text length, so a five-character text packs 0 to 5
                // and the whole text is selected.
                EditorValue updatedState = SelectionState.createTextFieldValue(controller.getSelection().text,
                        ComposeUiHelpers.packTextRange(0, controller.getSelection().text.v.length()));
                // The new value is sent through onValueChange before the cursor and last-selection
                // fields are updated from the same packed selection.
                controller.onValueChange.invoke(updatedState);
                long selection = updatedState.selection;
                controller.cursorPosition = new PackedRange(selection);
                controller.lastSelection = EditorValue.copyWith(controller.lastSelection, null, selection, 5);
                controller.startSelection(true);
                return Unit.INSTANCE;
            default:
                Function0 dismissCallback = this.owner.onDismiss;
                if (dismissCallback != null)
                    dismissCallback.invoke();
                return Unit.INSTANCE;
        }
    }
}
