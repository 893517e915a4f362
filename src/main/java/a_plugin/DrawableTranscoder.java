/*
 * Converts a Drawable payload by handing it to one of two transformers, chosen by the drawable's
 * runtime type. Any other drawable type yields null instead of a result.
 */
package a_plugin;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableTranscoder implements ResourceTransformer {
    public final BitmapPool bitmapPool;
    public final ResourceTransformer bitmapTranscoder;
    public final ResourceTransformer gifTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTransformer bitmapResourceTrasnformer, ResourceTransformer gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapResourceTrasnformer;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public final Payload transform(Payload toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap branch rewraps the drawable's Bitmap with ResourceHolder2.obtain and the
            // shared pool. The GIF branch passes the original payload on unchanged, and options go
            // to either branch as given.
            return this.bitmapTranscoder.transform(ResourceHolder2.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDecoderState) {
            return this.gifTranscoder.transform(toTranscode, options);
        }
        return null;
    }
}
