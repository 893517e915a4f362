/*
 * Reads image data for bitmap decoding: callers can query the image type, alpha and orientation,
 * decode a bitmap with options, and reset the reader.
 */
package a_plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;

public interface ImageStreamReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int getImageOrientation() throws IOException;

    ImageHeaderParser$ImageType getImageType() throws IOException;

    boolean hasAlpha() throws IOException;

    void reset();
}
