/*
 * Stores the arguments of one WordBoundaryFinder.render call and replays them when invoked as a
 * two-argument function with a Composer and an Integer, returning Unit. The defaults value passes
 * through unchanged, while changed is adjusted before each call.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2
{
    public final int changed;
    public final int defaults;
    public final long firstColor;
    public final float elevation;
    public final Modifier modifier;
    public final long secondColor;
    public final ButtonColors state;
    public final ComposableLambda2 shape;

    public ComposableInvoker(final Modifier modifier, final ButtonColors state, final long firstColor, final long secondColor, final float elevation, final ComposableLambda2 shape, final int changed, final int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.elevation = elevation;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).getClass();
        // Sets bit 0 of changed before ChangedBits.updateChangedFlags. The line above casts the
        // second argument to Integer only as a type check, so a non-Integer throws and the value
        // itself is never used.
        WordBoundaryFinder.render(this.modifier, this.state, this.firstColor, this.secondColor, this.elevation, this.shape, (Composer)o, ChangedBits.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
