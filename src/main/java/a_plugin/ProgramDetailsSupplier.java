/*
 * Defers one of three program-details button handlers. The constructor captures the expanded flag,
 * the view model, the error state and a selector index. invoke() forwards the first three values
 * to the handler that the index picks.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsScreenKt;

import kotlin.jvm.functions.Function0;

public final class ProgramDetailsSupplier implements Function0 {
    public final ProgramDetailsViewModel callbacks;
    public final boolean expanded;
    public final ErrorMessageState previousState;
    /**
     * 0 selects the resume handler, 1 the restart handler, and any other value the start handler.
     */
    public final int screenIndex;

    public ProgramDetailsSupplier(boolean expanded, ProgramDetailsViewModel programDetailsViewModel, ErrorMessageState errorMessageState, int index) {
        this.screenIndex = index;
        this.expanded = expanded;
        this.callbacks = programDetailsViewModel;
        this.previousState = errorMessageState;
    }

    @Override
    public final Object invoke() {
        // Every branch passes the same three captured values in the same order, so instances
        // differ only in which handler runs.
        switch (this.screenIndex) {
            case 0:
                {
                    ProgramDetailsViewModel programDetailsViewModel = this.callbacks;
                    ErrorMessageState errorMessageState = this.previousState;
                    return ProgramDetailsScreenKt.onResumeButtonTapped(this.expanded, programDetailsViewModel, errorMessageState);
                }
            case 1:
                {
                    ProgramDetailsViewModel programDetailsViewModel = this.callbacks;
                    ErrorMessageState errorMessageState = this.previousState;
                    return ProgramDetailsScreenKt.onRestartButtonTapped(this.expanded, programDetailsViewModel, errorMessageState);
                }
            // Index 2 and any unexpected value, negative ones included, run the start handler
            // rather than failing.
            default:
                {
                    ProgramDetailsViewModel programDetailsViewModel = this.callbacks;
                    ErrorMessageState errorMessageState = this.previousState;
                    return ProgramDetailsScreenKt.onStartButtonTapped(this.expanded, programDetailsViewModel, errorMessageState);
                }
        }
    }
}
