/*
 * Captures the arguments of a composable call so the call can be replayed later as a two-argument
 * function of a Composer and an int. Each invocation passes the stored values to
 * WordBoundaryFinder.render.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper2 implements Function2 {
    public final Function2 content;
    public final float first;
    public final float second;
    public final boolean enabled;
    public final int changed;

    public ComposableCallWrapper2(float first, float second, boolean enabled, Function2 content, int changed) {
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed mask, with its lowest bit forced on, goes through updateChangedFlags
        // before it is passed to render.
        int flags = ChangedBits.updateChangedFlags(this.changed | 1);
        float first = this.first;
        boolean enabled = this.enabled;
        Function2 content = this.content;
        WordBoundaryFinder.render(first, this.second, enabled, content, composer, flags);
        return Unit.INSTANCE;
    }
}
