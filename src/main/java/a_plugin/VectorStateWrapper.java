/*
 * Wraps another drawable ConstantState so that each new drawable comes back as a
 * CompatVectorDrawable that delegates to the wrapped state's VectorDrawable. Theme and
 * configuration queries pass straight through.
 */
package a_plugin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public class VectorStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    public VectorStateWrapper(Drawable.ConstantState constantState) {
        this.wrapped = constantState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        VectorDrawableBase vectorWrapperVL21 = new CompatVectorDrawable();
        // Each call makes a new wrapper and a new delegate; the cast throws a ClassCastException
        // if the wrapped state does not produce a VectorDrawable.
        vectorWrapperVL21.delegate = (VectorDrawable) this.wrapped.newDrawable();
        return vectorWrapperVL21;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        VectorDrawableBase vectorWrapperVL21 = new CompatVectorDrawable();
        // Same pattern, passing the resources on to the wrapped state.
        vectorWrapperVL21.delegate = (VectorDrawable) this.wrapped.newDrawable(resources);
        return vectorWrapperVL21;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        VectorDrawableBase vectorWrapperVL21 = new CompatVectorDrawable();
        // Same pattern, passing both the resources and the theme on to the wrapped state.
        vectorWrapperVL21.delegate = (VectorDrawable) this.wrapped.newDrawable(resources, theme);
        return vectorWrapperVL21;
    }
}
