/*
 * Function2 that re-runs one of two program composables with the same stored modifier, program,
 * flag and ints: variant 0 selects program content and any other variant selects the program item.
 * The Composer and boxed Integer given to invoke are passed after the stored values.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.ProgramsOverviewContentKt;

import kotlin.jvm.functions.Function2;

public final class ProgramsOverviewContentLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Program program;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public ProgramsOverviewContentLambda(Modifier modifier, Program program, boolean flag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.program = program;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 must be a non-null Integer, since it is unboxed before the call.
        switch (this.variant) {
            case 0:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return ProgramsOverviewContentKt.restartProgramContent(this.modifier, this.program, this.flag, this.changed, this.defaults, composable, i);
                }
            default:
                {
                    Composer composable = (Composer) p0;
                    int i = (Integer) p1;
                    return ProgramsOverviewContentKt.restartProgramItem(this.modifier, this.program, this.flag, this.changed, this.defaults, composable, i);
                }
        }
    }
}
