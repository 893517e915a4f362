/*
 * Draws a rectangle with a separate radius at each corner, using the paint it is given.
 */
package a_plugin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RoundedRectDrawer implements ShapeDrawer {
    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;

    public RoundedRectDrawer(float f, float f2, float f3, float f4) {
        this.topLeft = f;
        this.topRight = f2;
        this.bottomRight = f3;
        this.bottomLeft = f4;
    }

    @Override // a_plugin.ShapeDrawer
    public final void draw(Canvas canvas, Paint paint, RectF rectF) {

        Path path = new Path();
        float f = this.topLeft;
        float f2 = this.topRight;
        float f3 = this.bottomRight;
        float f4 = this.bottomLeft;
        // addRoundRect takes eight values as x,y radius pairs, clockwise from top-left. Each
        // radius is used for both x and y, so every corner is circular, and radii of (8, 8, 0, 0)
        // round only the top corners.
        path.addRoundRect(rectF, new float[]{f, f, f2, f2, f3, f3, f4, f4}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
