/*
 * Adapts one ProgramDetailsViewModel into a callback that takes no arguments. The kind chosen at
 * construction decides which ProgramDetailsScreenKt handler invoke calls with the model, and the
 * handler's result is returned unchanged. Kinds 0 to 3 map to sheet dismissal, end-program
 * confirmation, popup cancel and popup dismiss.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsScreenKt;

import kotlin.jvm.functions.Function0;

public final class ProgramDetailsProvider implements Function0 {
    public final int kind;
    public final ProgramDetailsViewModel model;

    public ProgramDetailsProvider(ProgramDetailsViewModel programDetailsViewModel, int i) {
        this.kind = i;
        this.model = programDetailsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProgramDetailsScreenKt.onSheetDismissed(this.model);
            case 1:
                return ProgramDetailsScreenKt.onEndProgramConfirmed(this.model);
            case 2:
                return ProgramDetailsScreenKt.onEndProgramPopupCancel(this.model);
            case 3:
                return ProgramDetailsScreenKt.onEndProgramPopupDismiss(this.model);
            // Any other kind, including negative ones, runs onMoreButtonTapped.
            default:
                return ProgramDetailsScreenKt.onMoreButtonTapped(this.model);
        }
    }
}
