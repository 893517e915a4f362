/*
 * Image header parser that always reports UNKNOWN type and no alpha, for both buffer and stream
 * input. Orientation comes only from a ByteStreamReader over a stream. The buffer form wraps the
 * buffer in a SharedState and calls the stream form.
 */
package a_plugin;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ImageTypeParser implements ImageHeaderParser {
    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) {
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        // By overload resolution this calls the InputStream overload, so both forms share one
        // path.
        return getOrientation(new SharedState(byteBuffer), arrayPool);
    }

    @Override
    public final ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool arrayPool) {
        return false;
    }

    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) {
        // The value from read(1) is returned, except that 0 is turned into -1.
        int orientation = new ByteStreamReader(inputStream).read(1);
        if (orientation == 0) {
            return -1;
        }
        return orientation;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final boolean hasAlpha(InputStream inputStream, ArrayPool arrayPool) {
        return false;
    }
}
