/*
 * Draws either laid-out text with an edge effect or a bitmap onto a canvas. The constructor reads
 * line spacing from theme attributes and sets the outline width and shadow size from screen
 * density. The text path needs both textLayout and outlineLayout set beforehand. It translates to
 * offsetX and offsetY, fills the background, applies the effect, draws the text, then clears the
 * shadow and restores the canvas. The bitmap path scales the whole bitmap into bounds.
 */
package a_plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.Objects;

public final class StyledTextRenderer
{
	public final Paint bitmapPaint;
	public final TextPaint textPaint;
	public final Paint fillPaint;
	public final float lineSpacingMultiplier;
	public final float lineSpacingExtra;
	public CharSequence text;
	public Layout.Alignment alignment;
	public StaticLayout textLayout;
	public StaticLayout outlineLayout;
	public int areaLeft;
	public int areaTop;
	public int areaRight;
	public int areaBottom;
	public int textColor;
	public int backgroundColor;
	public int windowColor;
	public float line;
	public int lineType;
	public int lineAnchor;
	public float position;
	public int positionAnchor;
	public float size;
	public float bitmapHeight;
	public float defaultTextSize;
	public float textSize;
	public float bottomPaddingFraction;
	public int effectType;
	public int outlineColor;
	public final float shadowOffset;
	public final float shadowRadius;
	public Bitmap bitmap;
	public Rect bounds;
	public int backgroundPadding;
	public final float dpWidth;
	public int offsetX;
	public int offsetY;

	public StyledTextRenderer(final Context context) {
		// Index 0 of the attribute array is the spacing extra and index 1 the multiplier, with
		// defaults 0 and 1.
		final TypedArray a = context.obtainStyledAttributes((AttributeSet)null, new int[] { android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier }, 0, 0);
		this.lineSpacingExtra = a.getDimensionPixelSize(0, 0);
		this.lineSpacingMultiplier = a.getFloat(1, 1.0f);
		// The TypedArray is recycled only after both values have been read.
		a.recycle();
		final float density = context.getResources().getDisplayMetrics().densityDpi;
		// Two dp in pixels, rounded, e.g. 480 dpi gives round(960 / 160) = 6 and 160 dpi gives 2.
		this.dpWidth = Math.round(2.0f * density / 160.0f);
		// Shadow radius and offset both equal the outline width.
		this.shadowRadius = this.dpWidth;
		this.shadowOffset = this.dpWidth;
		this.textPaint = new TextPaint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setSubpixelText(true);
		this.fillPaint = new Paint();
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.bitmapPaint = new Paint();
		this.bitmapPaint.setAntiAlias(true);
		this.bitmapPaint.setFilterBitmap(true);
	}
	
	public final void draw(final Canvas canvas, final boolean text) {
		if (text) {
			final Layout layout = this.textLayout;
			final Layout layout1 = this.outlineLayout;
			// If either layout is missing, nothing is drawn and the canvas is left untouched.
			if (layout == null || layout1 == null) {
				return;
			}
			// The saved count lets restoreToCount undo the translate at the end.
			final int saveCount = canvas.save();
			canvas.translate((float)this.offsetX, (float)this.offsetY);
			// The background fills only when it is not fully transparent and reaches
			// backgroundPadding past each side, e.g. width 100 with padding 4 spans -4 to 104.
			if (Color.alpha(this.backgroundColor) > 0) {
				final int backgroundColor = this.backgroundColor;
				final Paint fillPaint = this.fillPaint;
				fillPaint.setColor(backgroundColor);
				canvas.drawRect((float)(-this.backgroundPadding), 0.0f, (float)(layout.getWidth() + this.backgroundPadding), (float)layout.getHeight(), fillPaint);
			}
			// effect 1 strokes an outline, 2 adds a drop shadow, 3 and 4 draw a light and a dark shadow on opposite sides
			if (this.effectType == 1) {
				this.textPaint.setStrokeJoin(Paint.Join.ROUND);
				this.textPaint.setStrokeWidth(this.dpWidth);
				this.textPaint.setColor(this.outlineColor);
				this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				// The stroked outline is drawn first so the filled text drawn later sits on top of
				// it.
				layout1.draw(canvas);
			}
			else if (this.effectType == 2) {
				// This shadow stays on the paint and is applied when the main text is drawn below.
				this.textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.outlineColor);
			}
			else if (this.effectType == 3 || this.effectType == 4) {
				final boolean raised = this.effectType == 3;
				// -1 is opaque white, so a raised effect puts white up-left and the outline color
				// down-right, and type 4 swaps them.
				final int colorUp = raised ? -1 : this.outlineColor;
				final int colorDown = raised ? this.outlineColor : -1;
				final float radius = this.shadowRadius / 2.0f;
				this.textPaint.setColor(this.textColor);
				this.textPaint.setStyle(Paint.Style.FILL);
				this.textPaint.setShadowLayer(this.shadowRadius, -radius, -radius, colorUp);
				layout1.draw(canvas);
				// The second shadow is left on the paint for the main text draw.
				this.textPaint.setShadowLayer(this.shadowRadius, radius, radius, colorDown);
			}
			this.textPaint.setColor(this.textColor);
			this.textPaint.setStyle(Paint.Style.FILL);
			layout.draw(canvas);
			// Clears the shadow so later draws through this paint are not shadowed.
			this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
			canvas.restoreToCount(saveCount);
		}
		else {
			// Both bounds and bitmap must be set, or this throws NullPointerException; the null
			// source rect means the whole bitmap is scaled into bounds.
			Objects.requireNonNull(this.bounds);
			Objects.requireNonNull(this.bitmap);
			canvas.drawBitmap(this.bitmap, (Rect)null, this.bounds, this.bitmapPaint);
		}
	}
}
