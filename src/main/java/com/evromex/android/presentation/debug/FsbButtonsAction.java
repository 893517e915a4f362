/*
 * Handles clicks on two debug buttons through one callback. Each click logs a message, sets the
 * shared MutableState to Loading and launches a coroutine in the captured scope that receives that
 * same state. selector decides whether the coroutine is FsbResetAfterDelay or
 * FsbResetAfterDelayAlt.
 */
package com.evromex.android.presentation.debug;

import androidx.compose.runtime.MutableState;

import com.garrorio.uicomponents.android.fsb.compose.Loading;
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FsbButtonsAction implements Function0 {
    // 0 handles the second button, anything else the third
    public final int selector;
    public final CoroutineScope scope;
    public final MutableState<TextFieldState> state;

    public FsbButtonsAction(CoroutineScope coroutineScope, MutableState<TextFieldState> errorMessageState, int selector) {
        this.selector = selector;
        this.scope = coroutineScope;
        this.state = errorMessageState;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                {
                    Timber.d("Second button clicked!");
                    TextFieldState pressed = Loading.INSTANCE;
                    MutableState<TextFieldState> state = this.state;
                    // The state becomes Loading synchronously, before launch, so it already reads
                    // Loading when invoke returns, whenever the coroutine runs.
                    state.setValue(pressed);
                    // The lambda ignores the scope it is given and forwards only the state and the
                    // continuation.
                    Function2<CoroutineScope, Continuation<? super Unit>, Object> task = (launched, continuation) -> FsbResetAfterDelayKt.FsbResetAfterDelay(state, continuation);
                    // EmptyCoroutineContext adds nothing, so the coroutine runs in the scope's own
                    // context. The returned Job is dropped, so repeated clicks each start a
                    // separate coroutine that nothing here cancels.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    return Unit.INSTANCE;
                }
            // Any selector other than 0, for example 1 or 5, runs the same steps with
            // FsbResetAfterDelayAlt.
            default:
                {
                    Timber.d("Third button clicked!");
                    TextFieldState pressed = Loading.INSTANCE;
                    MutableState<TextFieldState> state = this.state;
                    state.setValue(pressed);
                    Function2<CoroutineScope, Continuation<? super Unit>, Object> task = (launched, continuation) -> FsbResetAfterDelayAltKt.FsbResetAfterDelayAlt(state, continuation);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    return Unit.INSTANCE;
                }
        }
    }
}
