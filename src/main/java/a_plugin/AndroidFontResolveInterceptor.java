/*
 * Shifts a font weight by a fixed adjustment and keeps the result within 1 to 1000; instances with
 * equal adjustments are equal and hash alike.
 */
package a_plugin;

import kotlin.ranges.RangesKt;

public final class AndroidFontResolveInterceptor implements FontWeightInterceptor {
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final FontWeightValue intercept(FontWeightValue fontWeight) {
        int adjustment = this.fontWeightAdjustment;
        // Both 0 and Integer.MAX_VALUE mean no adjustment, and the same weight object is returned.
        // Otherwise weight 400 with adjustment 300 gives 700, and weight 900 with 300 sums to
        // 1200, which is clamped to 1000.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            int adjusted = RangesKt.coerceIn(fontWeight.weight + adjustment, 1, 1000);
            fontWeight = new FontWeightValue(adjusted);
        }
        return fontWeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidFontResolveInterceptor)) {
            return false;
        }
        AndroidFontResolveInterceptor other = (AndroidFontResolveInterceptor) obj;
        return this.fontWeightAdjustment == other.fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return StringBuilderHelpers.appendAndClose(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
