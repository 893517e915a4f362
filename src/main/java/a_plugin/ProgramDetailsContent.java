/*
 * Captures ten values at construction. Each time it is invoked with four arguments, it passes the
 * captured values followed by those arguments to
 * ProgramDetailsScreenKt.renderProgramDetailsContent and returns that result.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ProgramDetailsContent implements Function4 {
    public final ProgramDetailsViewModel viewModel;
    public final Function0 onBack;
    public final ComposeState2 scrollState;
    public final Function2 onAction;
    public final String programId;
    public final ErrorMessageState uiState;
    public final ErrorMessageState loadingState;
    public final boolean showDialog;
    public final Function1 onItemClick;
    public final Function0 onRetry;

    public ProgramDetailsContent(ProgramDetailsViewModel programDetailsViewModel, Function0 function0, ErrorMessageState scrollState, Function2 function2, String str, ErrorMessageState uiState, ErrorMessageState loadingState, boolean z, Function1 function1, Function0 function02) {
        this.viewModel = programDetailsViewModel;
        this.onBack = function0;
        this.scrollState = scrollState;
        this.onAction = function2;
        this.programId = str;
        this.uiState = uiState;
        this.loadingState = loadingState;
        this.showDialog = z;
        this.onItemClick = function1;
        this.onRetry = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Modifier modifier = (Modifier) obj;
        OverscrollShape overscrollShape = (OverscrollShape) obj2;
        Composer composer = (Composer) obj3;
        // Unboxing the fourth argument throws NullPointerException if it is null.
        int intValue = (Integer) obj4;
        // The argument order must match the render function's parameters: the ten captured values
        // first, then the four call arguments.
        return ProgramDetailsScreenKt.renderProgramDetailsContent(this.viewModel, this.onBack, this.scrollState, this.onAction, this.programId, this.uiState, this.loadingState, this.showDialog, this.onItemClick, this.onRetry, modifier, overscrollShape, composer, intValue);
    }
}
