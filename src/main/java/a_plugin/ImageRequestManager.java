/*
 * Specializes the base request manager so that its requests are ImageRequest instances and the
 * options it stores are ImageRequestOptions. The asBitmap, asFile and load overrides cast the base
 * results to ImageRequest, which relies on as() below creating them.
 */
package a_plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ImageRequestManager extends BaseRequestManager {
    public ImageRequestManager(com.bumptech.glide.Glide glide, LifecycleHost lifecycle, RequestManagerNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final GlideRequest as(Class cls) {
        return new ImageRequest(this.glide, this, cls, this.context);
    }

    @Override
    public final GlideRequest asBitmap() {
        return (ImageRequest) super.asBitmap();
    }

    @Override
    public final GlideRequest asDrawable() {
        return (ImageRequest) as(Drawable.class);
    }

    @Override
    public final GlideRequest asFile() {
        return (ImageRequest) super.asFile();
    }

    @Override
    public final GlideRequest load(String str) {
        return (ImageRequest) super.load(str);
    }

    @Override
    public final void setRequestOptions(RequestOptions options) {
        // Options of any other type are copied into a fresh ImageRequestOptions through apply, so
        // the stored options always have the subclass type.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }
}
