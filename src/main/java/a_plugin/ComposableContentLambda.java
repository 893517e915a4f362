/*
 * Captures the arguments of a button-content composable so Compose can run it again later: invoke
 * takes the Composer and passes every stored value on to ButtonContentComposer.render.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final ButtonContentComposer component;
    public final boolean enabled;
    public final boolean selected;
    public final ValueProvider shape;
    public final ButtonColorSet colors;
    /**
     * Holds the constructor's borderStroke argument, which render receives in the slot after
     * colors.
     */
    public final ButtonColors contentPadding;
    public final float minWidth;
    public final float minHeight;

    public ComposableContentLambda(ButtonContentComposer component, boolean enabled, boolean selected, ValueProvider shape, ButtonColorSet colors, ButtonColors borderStroke, float minWidth, float minHeight, int changed) {
        this.component = component;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.colors = colors;
        this.contentPadding = borderStroke;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        this.component.render(this.enabled, this.selected, this.shape, this.colors, this.contentPadding, this.minWidth, this.minHeight, composer, ChangedBits.updateChangedFlags(12582913));
        return Unit.INSTANCE;
    }
}
