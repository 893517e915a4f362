package a_plugin;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view target that ignores both loaded resources and load failures.
 */
public final class DrawableViewTarget extends ViewTargetBase {

    //region FUNCTIONS
    public DrawableViewTarget(final View view) {
        super(view);
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
    }

    @Override
    public final void onResourceReady(final Object o, final ResourceTransition transition) {
    }
    //endregion FUNCTIONS
}
