/*
 * Holds the paints and scratch buffers for one MotionLayout and renders one path per drawPath
 * call. It works from the points array and from keyPositions with keyTypes, which the caller must
 * fill, along with pointCount, before drawing. drawPath chooses a guide by mode: a dashed straight
 * start-to-end line, dashed box edges, or per-keyframe labels giving the key position as a
 * fraction. It then strokes the path and marks its start and end with circles. The label helpers
 * all derive their numbers from the first and last coordinate pairs in points.
 */
package a_plugin;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Draws MotionLayout debug paths, keyframe markers and position labels.
 */
public final class MotionPathDrawer {

    /**
     * Flattened x,y coordinates of the sampled path. drawLines reads consecutive groups of four as
     * segments, and the first and last pairs serve as the path's start and end.
     */
    public float[] points;
    /**
     * Number of keyTypes entries that drawPath scans in mode 4.
     */
    public int pointCount;
    public final MotionLayout layout;
    public final Rect textBounds;
    public final int fallbackMode;
    public final Paint arrowPaint;
    /**
     * Per-keyframe type codes consulted in mode 4: 0 selects position labels, 1 a perpendicular
     * label, and 2 Cartesian labels.
     */
    public final int[] keyTypes;
    /**
     * Stores x,y pairs of keyframe positions, with entry i at indices 2i and 2i+1, so the 100
     * slots hold 50 positions, matching keyTypes.
     */
    public final float[] keyPositions;
    public Path arrowPath;
    public final Paint pathPaint;
    public final Paint circlePaint;
    public final Paint dashedPaint;
    public final Paint textPaint;
    public final float[] tempPoints;

    public MotionPathDrawer(MotionLayout motionLayout) {
        this.layout = motionLayout;
        this.textBounds = new Rect();
        this.fallbackMode = 1;
        Paint paint = new Paint();
        this.pathPaint = paint;
        paint.setAntiAlias(true);
        paint.setColor(-21965);
        paint.setStrokeWidth(2.0f);
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);

        Paint paint2 = new Paint();
        this.circlePaint = paint2;
        paint2.setAntiAlias(true);
        paint2.setColor(-2067046);
        paint2.setStrokeWidth(2.0f);
        paint2.setStyle(style);

        Paint paint3 = new Paint();
        this.dashedPaint = paint3;
        paint3.setAntiAlias(true);
        paint3.setColor(-13391360);
        paint3.setStrokeWidth(2.0f);
        paint3.setStyle(style);

        Paint paint4 = new Paint();
        this.textPaint = paint4;
        paint4.setAntiAlias(true);
        paint4.setColor(-13391360);
        // Text size is 12 scaled by display density, so labels keep the same physical size: at
        // density 2 it is 24 pixels.
        paint4.setTextSize(motionLayout.getContext().getResources().getDisplayMetrics().density * 12.0f);

        this.tempPoints = new float[8];
        this.arrowPaint = new Paint();
        this.arrowPaint.setAntiAlias(true);
        this.arrowPath = new Path();
        
        // Setup dashed path effect
        paint3.setPathEffect(new DashPathEffect(new float[]{4.0f, 8.0f}, 0.0f));

        this.keyPositions = new float[100];
        this.keyTypes = new int[50];
    }

    /**
     * keyPosCount counts keyPositions entries including both path ends, and the loop labels only
     * the inner ones, 1 through keyPosCount-2. For each entry i, its type and MotionPathPoint are
     * read at index i-1. For example, keyPosCount 4 labels positions 1 and 2.
     */
    public final void drawPath(Canvas canvas, int type, int keyPosCount, MotionPathController pathInfo) {
        float x1;
        float y1;
        Paint paint = this.dashedPaint;
        int[] keyTypes = this.keyTypes;
        
        // Mode 4 draws the straight start-to-end guide if any keyframe has type 1 and the box
        // edges if any has type 0, so both may appear.
        if (type == 4) {
            boolean hasVertical = false;
            boolean hasHorizontal = false; // Will be set true below if any type 0 is found
            for (int i = 0; i < this.pointCount; i++) {
                int t = keyTypes[i];
                if (t == 1) hasVertical = true;
                if (t == 0) hasHorizontal = true;
            }
            
            if (hasVertical) {
                canvas.drawLine(
                    this.points[0], this.points[1], 
                    this.points[this.points.length - 2], this.points[this.points.length - 1], 
                    paint
                );
            }
            if (hasHorizontal) {
                drawBounds(canvas);
            }
        }

        if (type == 2) {
            canvas.drawLine(
                this.points[0], this.points[1], 
                this.points[this.points.length - 2], this.points[this.points.length - 1], 
                paint
            );
        }
        
        if (type == 3) {
            drawBounds(canvas);
        }

        // Draw main path
        canvas.drawLines(this.points, this.pathPaint);

        // Cache view dimensions for coordinate calculations
        int viewWidth = 0;
        int viewHeight = 0;
        View mInPathView = pathInfo.view;
        // Width and height stay 0 when the path has no view, so drawCartesianLabels then divides
        // by the full layout size.
        if (mInPathView != null) {
            viewWidth = mInPathView.getWidth();
            viewHeight = pathInfo.view.getHeight();
        }

        // Draw labels and arrows at keypoints
        for (int i = 1; i < keyPosCount - 1; i++) {
            // In mode 4, keyframes of type 0 get neither label nor marker.
            if (type == 4 && keyTypes[i - 1] == 0) continue;

            int i2 = i * 2;
            float[] keyPositions = this.keyPositions;
            float kx = keyPositions[i2];
            float ky = keyPositions[i2 + 1];
            
            // Create arrow shape
            this.arrowPath.reset();
            // The four points form a diamond of radius 10 px centred on the key position.
            this.arrowPath.moveTo(kx, ky + 10.0f);
            this.arrowPath.lineTo(kx + 10.0f, ky);
            this.arrowPath.lineTo(kx, ky - 10.0f);
            this.arrowPath.lineTo(kx - 10.0f, ky);
            this.arrowPath.close();

            MotionPathPoint keyFrame = (MotionPathPoint) pathInfo.keyFrames.get(i - 1);
            x1 = kx - 0.0f;
            y1 = ky - 0.0f;

            Paint aPaint = this.arrowPaint;
            
            if (type == 4) {
                int t = keyTypes[i - 1];
                if (t == 1) {
                    drawPerpendicularLabel(canvas, x1, y1);
                } else if (t == 0) {
                    drawPositionLabels(canvas, x1, y1);
                } else if (t == 2) {
                    drawCartesianLabels(canvas, x1, y1, viewWidth, viewHeight);
                }
                canvas.drawPath(this.arrowPath, aPaint);
            }
            
            if (type == 2) {
                drawPerpendicularLabel(canvas, x1, y1);
            }
            
            if (type == 3) {
                drawPositionLabels(canvas, x1, y1);
            }
            
            if (type == 6) {
                drawCartesianLabels(canvas, x1, y1, viewWidth, viewHeight);
            }
            
            canvas.drawPath(this.arrowPath, aPaint);
        }

        // Draw start and end points
        if (this.points.length > 1) {
            float startX = this.points[0];
            float startY = this.points[1];
            Paint cPaint = this.circlePaint;
            canvas.drawCircle(startX, startY, 8.0f, cPaint);
            
            float endX = this.points[this.points.length - 2];
            canvas.drawCircle(endX, this.points[this.points.length - 1], 8.0f, cPaint);
        }
    }

    /**
     * Draws two dashed edges of the box spanned by the path's start and end: a horizontal one at
     * the larger y and a vertical one at the smaller x.
     */
    public final void drawBounds(Canvas canvas) {
        float startX = this.points[0];
        float startY = this.points[1];
        float endX = this.points[this.points.length - 2];
        float endY = this.points[this.points.length - 1];

        float left = Math.min(startX, endX);
        float bottom = Math.max(startY, endY);
        float right = Math.max(startX, endX);
        float top = Math.max(startY, endY);

        Paint paint = this.dashedPaint;
        canvas.drawLine(left, bottom, right, top, paint);
        canvas.drawLine(
            Math.min(startX, endX), Math.min(startY, endY), 
            Math.min(startX, endX), Math.max(startY, endY), 
            paint
        );
    }

    /**
     * Labels a key position against the box spanned by start and end. The horizontal fraction is
     * its distance from the left edge over the box width, and the vertical fraction is its
     * distance up from the larger y over the box height. Both are rounded to two decimals.
     */
    public final void drawPositionLabels(Canvas canvas, float x, float y) {
        float sx = this.points[0];
        float sy = this.points[1];
        float ex = this.points[this.points.length - 2];
        float ey = this.points[this.points.length - 1];

        float left = Math.min(sx, ex);
        float bottom = Math.max(sy, ey);
        
        float dx = x - Math.min(sx, ex);
        float dy = Math.max(sy, ey) - y;

        // Example: dx 30 on a width of 120 gives 3000/120 = 25, plus 0.5 truncates to 25, so the
        // label reads 0.25.
        float hPercent = (int)((dx * 100.0f) / Math.abs(ex - sx) + 0.5) / 100.0f;
        String hStr = "" + hPercent;

        this.textPaint.getTextBounds(hStr, 0, hStr.length(), this.textBounds);
        // Centres the text over the dashed line that runs left from the key position to the box
        // edge, 20 px above it.
        float tx = (dx / 2.0f) - (this.textBounds.width() / 2) + left;
        float ty = y - 20.0f;
        canvas.drawText(hStr, tx, ty, this.textPaint);

        float minX = Math.min(sx, ex);
        Paint paint = this.dashedPaint;
        canvas.drawLine(x, y, minX, y, paint);

        float vPercent = (int)((dy * 100.0f) / Math.abs(ey - sy) + 0.5) / 100.0f;
        String vStr = "" + vPercent;
        this.textPaint.getTextBounds(vStr, 0, vStr.length(), this.textBounds);
        
        float vx = x + 5.0f;
        // Places the vertical label halfway along the dashed line drawn from the key position down
        // to the larger y, adjusted by half the text height.
        float vy = bottom - ((dy / 2.0f) - (this.textBounds.height() / 2));
        canvas.drawText(vStr, vx, vy, this.textPaint);
        
        canvas.drawLine(x, y, x, Math.max(sy, ey), paint);
    }

    /**
     * Projects the key position onto the straight line from start to end and labels the distance
     * to that foot as a fraction of the line length.
     */
    public final void drawPerpendicularLabel(Canvas canvas, float x, float y) {
        float sx = this.points[0];
        float sy = this.points[1];
        float ex = this.points[this.points.length - 2];
        float ey = this.points[this.points.length - 1];

        float length = (float) Math.hypot((double)(sx - ex), (double)(sy - ey));
        
        // Calculate perpendicular projection
        float n = ex - sx;
        float d = ey - sy;
        // m is the projection parameter, the dot product over the squared length, running from 0
        // at start to 1 at end. For a line from (0,0) to (100,0) and the point (30,40), m =
        // 3000/10000 = 0.3, giving the foot (30,0).
        float m = ((x - sx) * n + (y - sy) * d) / (length * length);
        
        float px = sx + n * m;
        float py = sy + d * m;

        Path labelPath = new Path();
        labelPath.moveTo(x, y);
        labelPath.lineTo(px, py);

        float dist = (float) Math.hypot((double)(px - x), (double)(py - y));
        // The fraction is truncated, not rounded: the example's distance 40 over length 100 gives
        // 0.4.
        float percent = (int)((dist * 100.0f) / length) / 100.0f;
        
        String label = "" + percent;
        this.textPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        
        // The text runs along the segment from the key position toward the foot, centred on it and
        // lifted 20 px off it.
        float tx = (dist / 2.0f) - (this.textBounds.width() / 2);
        canvas.drawTextOnPath(label, labelPath, tx, -20.0f, this.textPaint);
        canvas.drawLine(x, y, px, py, this.dashedPaint);
    }

    /**
     * Labels a key position against the layout: each offset of the position from half the view's
     * size is divided by the layout size minus the view size and rounded to two decimals.
     */
    public final void drawCartesianLabels(Canvas canvas, float x, float y, int width, int height) {
        float sx = 0.0f;
        float ex = 1.0f;
        
        float dx = x - (width / 2);
        float dy = y - (height / 2);

        // Example: with x 300 and view width 100, dx is 250. On a 1100 px wide layout, 25000/1000
        // = 25, so the label reads 0.25.
        float hPercent = (int)((dx * 100.0f) / (this.layout.getWidth() - width) + 0.5) / 100.0f;
        String hStr = "" + hPercent;
        this.textPaint.getTextBounds(hStr, 0, hStr.length(), this.textBounds);
        float tx = (x / 2.0f) - (this.textBounds.width() / 2) + 0.0f;
        canvas.drawText(hStr, tx, y - 20.0f, this.textPaint);

        float minX = Math.min(sx, ex);
        Paint paint = this.dashedPaint;
        canvas.drawLine(x, y, minX, y, paint);

        float vPercent = (int)((dy * 100.0f) / (this.layout.getHeight() - height) + 0.5) / 100.0f;
        String vStr = "" + vPercent;
        this.textPaint.getTextBounds(vStr, 0, vStr.length(), this.textBounds);
        canvas.drawText(vStr, x + 5.0f, 0.0f - (y / 2.0f - (this.textBounds.height() / 2)), this.textPaint);
        canvas.drawLine(x, y, x, Math.max(0.0f, 1.0f), paint);
    }
}
