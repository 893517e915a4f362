/*
 * Reacts to the start of an image request by moving an AsyncImagePainter into its Loading state.
 * The state carries a painter converted from the drawable passed to onStart, or null when no
 * drawable is given. onSuccess and onError leave the painter's state untouched.
 */
package a_plugin;

import android.graphics.drawable.Drawable;

import coil.compose.AsyncImagePainter;

public final class ImageLoadListener implements ImageRequestListener {
    public final AsyncImagePainter coilImage;

    public ImageLoadListener(AsyncImagePainter coilImage) {
        this.coilImage = coilImage;
    }

    @Override
    public final void onSuccess(Drawable drawable) {
    }

    @Override
    public final void onError(Drawable drawable) {
    }

    @Override
    public final void onStart(Drawable drawable) {
        AsyncImagePainter coilImage = this.coilImage;
        Painter painter;
        if (drawable != null) {
            AsyncImagePainter.Companion companion = AsyncImagePainter.Companion;
            painter = coilImage.toPainter(drawable);
        } else {
            painter = null;
        }

        AsyncImagePainter.State.Loading loading = new AsyncImagePainter.State.Loading(painter);
        AsyncImagePainter.Companion companion = AsyncImagePainter.Companion;

        // The painter leaves this state only through calls made elsewhere, since the two other
        // callbacks here are empty.
        coilImage.updateState(loading);
    }
}
