/*
 * Adapts a size-change callback into a Function1. invoke casts its argument to Size2 and passes
 * it, with the captured SizeState, to one of two handlers picked by kind.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetailKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsContentKt;

import kotlin.jvm.functions.Function1;

public final class DetailContentLambda implements Function1 {
    public final int kind;
    public final SizeState state;

    public DetailContentLambda(SizeState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SizeState state = this.state;
        Size2 size = (Size2) obj;
        // Kind 0 goes to the module detail handler. Every other kind, not just 1, goes to the
        // program details handler.
        switch (kind) {
            case 0:
                return ModuleDetailKt.updateContainerWidth(state, size);
            default:
                return ProgramDetailsContentKt.invokeOnSizeChanged(state, size);
        }
    }
}
