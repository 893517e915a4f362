/*
 * Launches, on each invocation, a coroutine block that receives the note's text field state and
 * the onSaved callback, using the held scope.
 */
package com.evromex.android.recipe.presentation.notes.composable;

import a_plugin.BuildersKt2;
import kotlinx.coroutines.CoroutineScope;
import a_plugin.TextFieldViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissNoteAction implements Function0 {

    public final CoroutineScope scope;

    public final TextFieldViewModel noteState;

    public final Function1 onSaved;

    public DismissNoteAction(CoroutineScope scope, TextFieldViewModel noteState, Function1 onSaved) {
        this.scope = scope;
        this.noteState = noteState;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke() {
        // The block is created per call and captures only these two values, not the scope.
        NotesBottomSheetKt$BottomSheetContent$2$1$1$2$1$1 block = new NotesBottomSheetKt$BottomSheetContent$2$1$1$2$1$1(this.noteState,
                this.onSaved, null);
        // The caller gets Unit without waiting for the block to run.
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
