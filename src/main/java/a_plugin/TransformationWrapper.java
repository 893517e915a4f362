/*
 * Applies a bitmap transformation to an animated GIF resource. It transforms the decoder's first
 * frame, then registers the transformation and the transformed frame on the decoder through
 * setFrameTransformation. The GIF resource passed in is returned unchanged. Cache keys, equality
 * and hash all delegate to the wrapped transformation, so wrappers around equal transformations
 * compare equal.
 */
package a_plugin;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public class TransformationWrapper implements Transformation {
    public final Transformation wrapped;

    public TransformationWrapper(Transformation transformation) {
        ComposeUiHelpers.checkNotNullWithMessage(transformation, "Argument must not be null");
        this.wrapped = transformation;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        GifDecoderState gifDecoderState = (GifDecoderState) resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.Glide.a(context).c;
        Bitmap bitmap = ((GifDecoder) gifDecoderState.state.frameLoader).firstFrame;
        ResourceHolder2 resourceHolder2 = new ResourceHolder2(bitmap, bitmapPool);
        Transformation transformation = this.wrapped;
        Resource transformed = transformation.transform(context, resourceHolder2, width, height);
        // The temporary holder for the first frame is recycled only when the transformation
        // produced a different resource. If it returned the holder itself, that bitmap is the
        // result and must stay alive.
        if (!resourceHolder2.equals(transformed)) {
            resourceHolder2.recycle();
        }
        Bitmap bitmap2 = (Bitmap) transformed.get();
        GifDecoder gifDecoder = (GifDecoder) gifDecoderState.state.frameLoader;
        gifDecoder.setFrameTransformation(transformation, bitmap2);
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransformationWrapper) {
            return this.wrapped.equals(((TransformationWrapper) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
