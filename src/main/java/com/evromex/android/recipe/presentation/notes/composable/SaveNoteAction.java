/*
 * Handles the save button. It first updates the note's text field state and the sheet's button
 * state synchronously, then launches a coroutine block that gets the save callback, the note text,
 * both state holders, the original button state and the dismiss callback.
 */
package com.evromex.android.recipe.presentation.notes.composable;

import a_plugin.BuildersKt2;
import kotlinx.coroutines.CoroutineScope;
import a_plugin.ErrorMessageState;
import a_plugin.FsbButtonState;
import a_plugin.TextFieldViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaveNoteAction implements Function0 {

    public final TextFieldViewModel noteState;

    public final ErrorMessageState sheetVisible;

    public final FsbButtonState sheetState;

    public final CoroutineScope scope;

    public final Function2 onSave;

    public final String noteText;

    public final Function1 onDismiss;

    public SaveNoteAction(
        TextFieldViewModel noteState,
        ErrorMessageState sheetVisible,
        FsbButtonState sheetState,
        CoroutineScope scope,
        Function2 onSave,
        String noteText,
        Function1 onDismiss
    ) {
        this.noteState = noteState;
        this.sheetVisible = sheetVisible;
        this.sheetState = sheetState;
        this.scope = scope;
        this.onSave = onSave;
        this.noteText = noteText;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        TextFieldViewModel noteState = this.noteState;
        // These writes happen before launch, so the new values are already set when the block
        // starts.
        noteState.enabled.setValue(null, Boolean.TRUE);
        FsbButtonState sheetState = this.sheetState;
        // The copy is made from the state held at construction, so repeated calls all start from
        // the same original, not from the last stored value.
        FsbButtonState updatedState = FsbButtonState.copy$default(sheetState, true, false, 5);
        ErrorMessageState sheetVisible = this.sheetVisible;
        sheetVisible.setValue(updatedState);
        // The block gets sheetState as captured, not updatedState; updatedState reaches it only
        // through sheetVisible.
        NotesBottomSheetKt$BottomSheetContent$2$2$2$1$1$1 block = new NotesBottomSheetKt$BottomSheetContent$2$2$2$1$1$1(this.onSave,
                this.noteText, sheetVisible, sheetState, noteState, this.onDismiss, null);
        BuildersKt2.launch(
            this.scope,
            null,
            null,
            block,
            3
        );
        return Unit.INSTANCE;
    }
}
