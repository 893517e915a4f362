package com.evromex.android.presentation.debug;

import a_plugin.AppLogger2;
import a_plugin.BuildersKt2;
import a_plugin.CoroutineScopeHandle;
import a_plugin.ErrorMessageState;

import com.garrorio.uicomponents.android.fsb.compose.FsbState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared handler for the second and third FSB buttons. Unlike the first button's task, these tasks
 * take no label.
 */
public final class FsbButtonsAction implements Function0 {
    // 0 handles the second button, anything else the third
    public final int selector;
    public final CoroutineScopeHandle scope;
    public final ErrorMessageState state;

    public FsbButtonsAction(CoroutineScopeHandle coroutineScope, ErrorMessageState errorMessageState, int selector) {
        this.selector = selector;
        this.scope = coroutineScope;
        this.state = errorMessageState;
    }

    @Override
    public final Object invoke() {
        // Both branches follow the same steps: log, set PRESSED, then launch. They differ only in
        // the log text and the task class. Keep the state update ahead of the launch in both.
        switch (this.selector) {
            case 0:
                {
                    AppLogger2.instance.log("Second button clicked!");
                    FsbState pressed = FsbState.PRESSED;
                    ErrorMessageState state = this.state;
                    state.setValue(pressed);
                    FSBButtonsActivityKt$LazyColumnDemo$1$1$1$2$1$1 task = new FSBButtonsActivityKt$LazyColumnDemo$1$1$1$2$1$1(state, null);
                    BuildersKt2.launch(this.scope, null, null, task, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AppLogger2.instance.log("Third button clicked!");
                    FsbState pressed = FsbState.PRESSED;
                    ErrorMessageState state = this.state;
                    state.setValue(pressed);
                    FSBButtonsActivityKt$LazyColumnDemo$1$1$1$3$1$1 task = new FSBButtonsActivityKt$LazyColumnDemo$1$1$1$3$1$1(state, null);
                    BuildersKt2.launch(this.scope, null, null, task, 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
