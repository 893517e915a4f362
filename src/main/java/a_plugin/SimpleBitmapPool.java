/*
 * Bitmap store that keeps nothing: every request allocates a fresh Bitmap and every returned one
 * is recycled, so the memory hooks have nothing to free.
 */
package a_plugin;

import android.graphics.Bitmap;

public class SimpleBitmapPool implements BitmapStore {
    @Override
    public final void clearMemory() {
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public final void trimMemory(int level) {
    }
}
