package com.evromex.android.presentation.debug;

import a_plugin.AppLogger2;
import a_plugin.BuildersKt2;
import a_plugin.CoroutineScopeHandle;
import a_plugin.ErrorMessageState;

import com.garrorio.uicomponents.android.fsb.compose.FsbState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Debug handler for the first FSB button. It is the only one of the three that passes a label to
 * its task.
 */
public final class FsbFirstButtonAction implements Function0 {
    public final CoroutineScopeHandle scope;
    public final ErrorMessageState state;
    public final String label;

    public FsbFirstButtonAction(CoroutineScopeHandle coroutineScope, ErrorMessageState errorMessageState, String label) {
        this.scope = coroutineScope;
        this.state = errorMessageState;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        AppLogger2.instance.log("First button clicked!");
        FsbState pressed = FsbState.PRESSED;
        ErrorMessageState state = this.state;
        // The state becomes PRESSED synchronously, before the task is launched. The pressed look
        // therefore does not wait on the coroutine.
        state.setValue(pressed);
        FSBButtonsActivityKt$LazyColumnDemo$1$1$1$1$1$1 task = new FSBButtonsActivityKt$LazyColumnDemo$1$1$1$1$1$1(this.label, state, null);
        // invoke returns right after launching. The task receives the same state object it has
        // just updated.
        BuildersKt2.launch(this.scope, null, null, task, 3);
        return Unit.INSTANCE;
    }
}
