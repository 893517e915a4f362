/*
 * Wraps one Drawable, checked for null at construction, as a payload. get() returns a copy made
 * from its constant state, and prepareBitmap() readies the backing bitmap for drawing.
 */
package a_plugin;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** A resource representing a {@link Drawable}. */
public abstract class DrawableResource implements Payload, Preparable {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        ArgumentChecks.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public void prepareBitmap() {
        Drawable drawable = this.drawable;
        // Only bitmap and GIF drawables are prepared; other types are skipped.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDecoderState) {
            ((GifDecoder) ((GifDecoderState) drawable).state.decoder).bitmap.prepareToDraw();
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state, every caller shares the same instance.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
