/*
 * Handles a click on the first debug button. It logs, sets the shared state to Loading, then
 * launches FsbShowSuccessThenReset in the captured scope with the label and that same state.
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

public final class FsbFirstButtonAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState<TextFieldState> state;
    public final String label;

    public FsbFirstButtonAction(CoroutineScope coroutineScope, MutableState<TextFieldState> errorMessageState, String label) {
        this.scope = coroutineScope;
        this.state = errorMessageState;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        Timber.d("First button clicked!");
        TextFieldState pressed = Loading.INSTANCE;
        MutableState<TextFieldState> state = this.state;
        // Loading is set before launch, so the state already reads Loading when invoke returns.
        state.setValue(pressed);
        // Copied into locals so the lambda captures the values rather than this.
        String label = this.label;
        Function2<CoroutineScope, Continuation<? super Unit>, Object> task = (launched, continuation) -> FsbShowSuccessThenResetKt.FsbShowSuccessThenReset(label, state, continuation);
        // The Job is discarded, so each click starts its own coroutine and nothing here cancels an
        // earlier one.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
