/*
 * Produces a bitmap for a drawable's current state and wraps it with either the bitmap pool or a
 * shared IdentityTransform2. A BitmapDrawable hands back its own bitmap. An Animatable yields no
 * bitmap. Any other drawable is drawn into a pooled ARGB_8888 bitmap while a shared lock is held.
 * The size comes from the drawable's intrinsic size where that is positive, and otherwise from the
 * requested size.
 */
package a_plugin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.concurrent.locks.Lock;

public abstract class DrawableToBitmap {
    public static final IdentityTransform2 identityTransform = new IdentityTransform2();

    public static ResourceHolder2 obtain(BitmapPool bitmapPool, Drawable drawable, int outWidth, int outHeight) {
        // getCurrent picks the state to convert when the drawable has several states.
        Drawable current = drawable.getCurrent();

        Bitmap result = null;
        boolean isTransformed = false;
        if (current instanceof BitmapDrawable) {
            result = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            // If the requested size is Integer.MIN_VALUE and there is no positive intrinsic size,
            // there is nothing to size by. No bitmap is drawn and result stays null.
            if (outWidth == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable(
                        "DrawableToBitmap",
                        Log.WARN)) {
                    current.toString();
                }
            } else if (outHeight == Integer.MIN_VALUE && current.getIntrinsicHeight() <= 0) {
                if (Log.isLoggable(
                        "DrawableToBitmap",
                        Log.WARN)) {
                    current.toString();
                }
            } else {
                // A positive intrinsic size wins over the request. A 48x48 drawable asked for
                // 200x100 is drawn at 48x48, while one with an intrinsic width of -1 keeps the
                // requested width of 200.
                if (current.getIntrinsicWidth() > 0) {
                    outWidth = current.getIntrinsicWidth();
                }

                if (current.getIntrinsicHeight() > 0) {
                    outHeight = current.getIntrinsicHeight();
                }
                // The pooled bitmap is fetched and drawn into while the shared lock from
                // BitmapLocks is held, and the lock is released in finally.
                final Lock lock = BitmapLocks.lock;
                lock.lock();
                result = bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(result);
                    current.setBounds(0, 0, outWidth, outHeight);
                    current.draw(canvas);
                    // Detaches the bitmap from the canvas once drawing is done.
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            }
            // This is set for every drawable that is neither a BitmapDrawable nor Animatable,
            // including the cases that left result null.
            isTransformed = true;
        }

        // A bitmap taken directly from a BitmapDrawable is paired with identityTransform. A newly
        // drawn bitmap, or the null result, is paired with the pool.
        return ResourceHolder2.of(result, isTransformed ? bitmapPool : identityTransform);
    }
}
