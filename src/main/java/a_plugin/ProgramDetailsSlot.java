/*
 * Renders program details content inside an animated content transition. The index fixed at
 * construction picks the primary slot content for 0 and the secondary slot content for any other
 * value.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsContentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program;

import kotlin.jvm.functions.Function4;

public final class ProgramDetailsSlot implements Function4 {
    public final int index;
    public final Program program;

    public ProgramDetailsSlot(Program program, int i) {
        this.index = i;
        this.program = program;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The four untyped arguments are cast in a fixed order: transition scope, boolean state,
        // composer, then an int that is passed through unchanged. A wrong type fails with
        // ClassCastException.
        AnimatedContentTransitionScope animatedContentTransitionScope = (AnimatedContentTransitionScope) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Composer composer = (Composer) obj3;
        int intValue = ((Integer) obj4).intValue();
        switch (this.index) {
            case 0:
                return ProgramDetailsContentKt.primarySlotContent(this.program, animatedContentTransitionScope, booleanValue, composer, intValue);
            // Every index other than 0 lands here.
            default:
                return ProgramDetailsContentKt.secondarySlotContent(this.program, animatedContentTransitionScope, booleanValue, composer, intValue);
        }
    }
}
