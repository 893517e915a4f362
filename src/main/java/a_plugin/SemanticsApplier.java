/*
 * Fills the PayloadListener passed in with two entries. The first goes through semantics.b.c, with
 * a new o2 built from layoutState, theme, elevation, enabled and both listeners. The second goes
 * through semantics.b.o, with the Boolean held by enabledState. enabledState is read on every
 * call, while the other inputs are fixed at construction.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsApplier implements Function1 {
    public final ok2 layoutState;
    public final float elevation;
    public final boolean enabled;
    public final StateDelegate enabledState;
    public final ErrorMessageState onClick;
    public final ErrorMessageState onLongClick;
    public final WheelPickerState theme;

    public SemanticsApplier(ok2 layoutState, WheelPickerState theme, float elevation, boolean enabled, ErrorMessageState onClick, ErrorMessageState onLongClick, StateDelegate enabledState) {
        this.layoutState = layoutState;
        this.theme = theme;
        this.elevation = elevation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object obj) {
        final WheelPickerState collapsedElevation = this.theme;
        final float collapsedShape = this.elevation;
        final boolean z = this.enabled;
        final ErrorMessageState onClickListener = this.onClick;
        final ErrorMessageState updatedListener = this.onLongClick;
        final PayloadListener properties = (PayloadListener) obj;
        androidx.compose.ui.semantics.b.c(properties, new androidx.compose.material3.o2(this.layoutState, collapsedElevation, collapsedShape, z, onClickListener, updatedListener));
        // getValue must yield a Boolean, or the cast throws ClassCastException.
        androidx.compose.ui.semantics.b.o(properties, (Boolean) this.enabledState.getValue());
        return Unit.INSTANCE;
    }
}
