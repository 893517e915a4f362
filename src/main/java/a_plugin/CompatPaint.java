/*
 * A Paint that passes alpha through AlphaUtils before applying it, ignores text locale changes,
 * and has constructors that set flags and a PorterDuff transfer mode.
 */
package a_plugin;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public class CompatPaint extends Paint {
    @Override
    public final void setAlpha(int i) {
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the converted alpha is written into the top byte of the ARGB color, and
            // the mask 16777215 (0xFFFFFF) keeps the current RGB bits.
            setColor((AlphaUtils.toAlphaByte(i) << 24) | (getColor() & 16777215));
        } else {
            super.setAlpha(AlphaUtils.toAlphaByte(i));
        }
    }

    @Override
    public final void setTextLocales(LocaleList locales) {
    }

    public CompatPaint() {
    }

    public CompatPaint(int i) {
        super(i);
    }

    public CompatPaint(int i, PorterDuff.Mode mode) {
        super(i);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }
}
