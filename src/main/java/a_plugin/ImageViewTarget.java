/*
 * Shows a loaded result in an ImageView. The result must be a Drawable, or setResult fails with
 * ClassCastException.
 */
package a_plugin;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget extends ViewTargetBase {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Deprecated
    public ImageViewTarget(ImageView imageView, boolean enabled) {
        super(imageView, enabled);
    }

    @Override
    public final void setResult(Object obj) {
        ((ImageView) this.view).setImageDrawable((Drawable) obj);
    }
}
