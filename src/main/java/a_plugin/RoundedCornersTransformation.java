/*
 * Rounds bitmap corners with a fixed positive radius and identifies itself for caching by that
 * radius alone. updateDiskCacheKey feeds a fixed identifier string and then the radius into the
 * digest. equals and hashCode also look only at the radius, so instances with equal radii give the
 * same key.
 */
package a_plugin;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BaseBitmapTransformation {
    public static final byte[] ID_BYTES;
    public final int roundingRadius;

    static {
        byte[] bytes = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheKey.CHARSET);
        ID_BYTES = bytes;
    }

    public RoundedCornersTransformation(int roundingRadius) {
        ArgumentChecks.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        this.roundingRadius = roundingRadius;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // ByteBuffer is big-endian by default, so radius 16 adds bytes 00 00 00 10.
        byte[] radiusBytes = ByteBuffer.allocate(4).putInt(this.roundingRadius).array();
        messageDigest.update(radiusBytes);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        Paint paint = BitmapLocks.DEFAULT_PAINT;
        int radius = this.roundingRadius;
        // Checked again at transform time, although the constructor already rejects zero and
        // negative radii.
        ArgumentChecks.checkArgument("roundingRadius must be greater than 0.", radius > 0);
        // BitmapDecoration gets the radius together with 2. The pool and the source bitmap are
        // passed through to BitmapLocks.roundedCorners.
        return BitmapLocks.roundedCorners(bitmapPool, bitmap, new BitmapDecoration(radius, 2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation roundedCorners = (RoundedCornersTransformation) obj;
            if (this.roundingRadius == roundedCorners.roundingRadius) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the radius with 17, then with a fixed seed. Equal radii give equal hashes, which
        // keeps hashCode consistent with equals.
        return kld.h(-569625254, kld.h(this.roundingRadius, 17));
    }
}
