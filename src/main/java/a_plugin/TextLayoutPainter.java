/*
 * Draws laid-out text onto a canvas holder, clipping to the layout size when it overflows.
 * Clipping applies only if the text overflows and layoutInput.f is not the visible mode. The clip
 * is bracketed by save and a restore in finally. Missing decoration, shadow and draw style are
 * replaced by defaults. The paragraphs are drawn with a brush if the source has one, otherwise
 * with a plain color.
 */
package a_plugin;

import androidx.compose.ui.graphics.Color;

public abstract class TextLayoutPainter {
    public static void paint(ColorFilterHolder colorFilterHolder, TextLayoutState state) {
        androidx.compose.ui.text.o layoutInput = state.layoutInput;
        boolean z = false;
        if (state.hasOverflow()) {
            // Clipping is needed only when the text overflows and the overflow mode in
            // layoutInput.f is anything but visible.
            int i = layoutInput.f;
            OverflowMode.companion.getClass();
            if (i != OverflowMode.visible) {
                z = true;
            }
        }
        if (z) {
            long size = state.packedSize;
            Offset2.companion.getClass();
            // Packs the integer width and height as float bits into one long.
            long a = (long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                    | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL;
            // For example, a size of width 100 and height 50 yields an offset whose upper half
            // holds the bits of 100.0f and whose lower half holds those of 50.0f; the mask keeps
            // the low half from sign-extending into the high half.
            ClipMode clipMode = ClipModes.defaultMode;
            RectBounds bounds = AppHelpers.rectFromOffsetAndSize(0L, a);
            // Saved before clipping so the restore in finally undoes only this clip.
            colorFilterHolder.save();
            ColorFilterHolder.clipTo(colorFilterHolder, bounds);
        }
        TokenValue tokenValue = layoutInput.b.a;
        DecorationLine decoration = tokenValue.textDecoration;
        BrushSource brushSource = tokenValue.brushSource;
        // Null style fields are replaced by defaults so both drawing calls get non-null values.
        if (decoration == null) {
            DecorationLine.companion.getClass();
            decoration = DecorationLine.none;
        }
        TextShadow shadow = tokenValue.shadow;
        if (shadow == null) {
            TextShadow.Companion.getClass();
            shadow = TextShadow.DEFAULT;
        }
        PaintStyle drawStyle = tokenValue.drawStyle;
        if (drawStyle == null) {
            drawStyle = EmptyTextStyle.EMPTY;
        }
        try {
            BrushPainter brush = brushSource.getBrush();
            NoBrushSource none = NoBrushSource.INSTANCE;
            if (brush != null) {
                // A NoBrushSource draws at full alpha 1.0; any other source supplies its own
                // alpha.
                float alpha = brushSource != none ? brushSource.getAlpha() : 1.0f;
                androidx.compose.ui.text.h.j(state.paragraphs, colorFilterHolder, brush, alpha, shadow, decoration, drawStyle);
            } else {
                long color;
                // With no brush, a NoBrushSource falls back to an unspecified color, and any other
                // source supplies its color.
                if (brushSource != none) {
                    color = brushSource.getColor();
                } else {
                    Color.companion.getClass();
                    color = Color.unspecified;
                }
                androidx.compose.ui.text.h.i(state.paragraphs, colorFilterHolder, color, shadow, decoration, drawStyle);
            }
        } finally {
            // Restores only when a save happened, keeping save and restore paired even if drawing
            // throws.
            if (z) {
                colorFilterHolder.restore();
            }
        }
    }
}
