/*
 * Draws the shape everywhere except inside clipState.bounds by cutting that rectangle out of the
 * canvas clip. When the bounds are empty, it draws without any clipping.
 */
package a_plugin;

import android.graphics.Canvas;

public final class ClipOutRectView extends ShapeDrawableBase {
    @Override
    public final void drawClipped(Canvas canvas) {
        if (clipState.bounds.isEmpty()) {
            super.drawClipped(canvas);
            return;
        }
        // Saving and restoring the canvas keeps the clipped-out rectangle from affecting whatever
        // is drawn on this canvas afterwards.
        canvas.save();
        canvas.clipOutRect(clipState.bounds);
        super.drawClipped(canvas);
        canvas.restore();
    }

    public ClipOutRectView(ClipOutConfig.Builder builder) {
        super(builder);
    }
}
