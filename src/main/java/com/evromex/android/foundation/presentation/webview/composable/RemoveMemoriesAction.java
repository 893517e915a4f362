/*
 * Runs one of two sheet tasks in a coroutine. Each invoke builds a new
 * RemoveMemoriesActionSheetKt$RemoveMemoriesContent$1$1$1$1$1 or $1$1$2$1$1 task from the shared
 * sheet state and removal callback, launches it in the captured scope and returns Unit.
 */
package com.evromex.android.foundation.presentation.webview.composable;

import a_plugin.BuildersKt2;
import a_plugin.CoroutineScopeHandle;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveMemoriesAction implements Function0 {
    // Chooses which of the two sheet actions this instance runs
    public final int selector;
    public final CoroutineScopeHandle scope;
    public final SheetState sheetState;
    public final Function0 onRemove;

    public RemoveMemoriesAction(CoroutineScopeHandle coroutineScope, SheetState sheetState, Function0 onRemove, int selector) {
        this.selector = selector;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the first task; any other value, such as 1 or -1, falls to the default
        // branch and runs the second.
        switch (selector) {
            case 0:
                {
                    // Both branches pass the same sheetState and onRemove and a null last
                    // argument; only the task type differs.
                    RemoveMemoriesActionSheetKt$RemoveMemoriesContent$1$1$1$1$1 task = new RemoveMemoriesActionSheetKt$RemoveMemoriesContent$1$1$1$1$1(sheetState,
                            onRemove, null);
                    BuildersKt2.launch(scope, null, null, task, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    RemoveMemoriesActionSheetKt$RemoveMemoriesContent$1$1$2$1$1 task = new RemoveMemoriesActionSheetKt$RemoveMemoriesContent$1$1$2$1$1(sheetState,
                            onRemove, null);
                    BuildersKt2.launch(scope, null, null, task, 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
