/*
 * Bundles the three callbacks, the note id and the note's text field state into one coroutine
 * block, and launches it in the held scope whenever the callback is invoked.
 */
package com.evromex.android.recipe.presentation.notes.composable;

import a_plugin.BuildersKt2;
import kotlinx.coroutines.CoroutineScope;
import a_plugin.TextFieldViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteDialogLauncher implements Function0 {

    public final CoroutineScope scope;

    public final Function2 onConfirm;

    public final Function2 onDismiss;

    public final Function2 onError;

    /**
     * Captured when the launcher is created, so this instance never sees a different id later.
     */
    public final String noteId;

    public final TextFieldViewModel noteState;

    public DeleteDialogLauncher(
        CoroutineScope scope,
        Function2 onConfirm,
        Function2 onDismiss,
        Function2 onError,
        String noteId,
        TextFieldViewModel noteState
    ) {
        this.scope = scope;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onError = onError;
        this.noteId = noteId;
        this.noteState = noteState;
    }

    @Override
    public final Object invoke() {
        BottomSheetButtonKt$DeleteDialog$2$1$1 block = new BottomSheetButtonKt$DeleteDialog$2$1$1(
            this.onConfirm,
            this.onDismiss,
            this.onError,
            this.noteId,
            this.noteState,
            null
        );
        // The launch does not block; invoke returns Unit while the block may still be running.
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
