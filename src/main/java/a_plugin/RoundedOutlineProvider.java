/*
 * Supplies a rounded-rectangle outline that covers the label's full width and height, with the
 * corner radius chosen by mode.
 */
package a_plugin;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final MotionLabel label;
    public final int mode;

    public RoundedOutlineProvider(MotionLabel label, int mode) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (mode) {
            case 0:
                int width = this.label.getWidth();
                int height = this.label.getHeight();
                // The radius is half the shorter side scaled by z; for a 200 by 100 label and a
                // factor of 0.5 the radius is 25.
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * this.label.z) / 2.0f);
                return;
            default:
                MotionLabel viewCtx = this.label;
                // Any other mode passes K as the radius unchanged.
                outline.setRoundRect(0, 0, viewCtx.getWidth(), viewCtx.getHeight(),
                        viewCtx.K);
        }
    }
}
