/*
 * Provides one callback class for two dialog buttons, choosing by kind which coroutine block to
 * launch in the held scope. Both blocks receive the same onDelete function, and invoke returns
 * without waiting for them.
 */
package com.evromex.android.recipe.presentation.notes.composable;

import a_plugin.BuildersKt2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteDialogButtonAction implements Function0 {

    /**
     * Fixed at construction; 0 selects the first block, and every other value, including
     * negatives, falls to the default branch.
     */
    public final int kind;

    public final CoroutineScope scope;

    public final Function2 onDelete;

    public DeleteDialogButtonAction(CoroutineScope scope, Function2 onDelete, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // A fresh block is built on each call, so repeated clicks start independent
                    // coroutines.
                    BottomSheetButtonKt$DeleteDialog$3$1$1 block = new BottomSheetButtonKt$DeleteDialog$3$1$1(this.onDelete, null);
                    BuildersKt2.launch(
                        this.scope,
                        null,
                        null,
                        block,
                        3
                    );
                    return Unit.INSTANCE;
                }
            default:
                {
                    BottomSheetButtonKt$DeleteDialog$4$1$1 block = new BottomSheetButtonKt$DeleteDialog$4$1$1(this.onDelete, null);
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
    }
}
