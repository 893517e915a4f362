/*
 * Collects StaticLayout settings in public fields, with defaults set by the constructor, and build
 * turns them into a StaticLayout. build clamps the width and end and ellipsizes single-line text
 * up front. It also switches single-line RTL text to opposite alignment. Line spacing is applied
 * only when it differs from the defaults, and hyphenation only when more than one line is allowed.
 */
package a_plugin;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutBuilder {
   public CharSequence text;
   public final TextPaint paint;
   public final int width;
   public int end;
   public Layout.Alignment alignment;
   public boolean isRtl;
   public int maxLines;
   public float spacingAdd;
   public float spacingMult;
   public int hyphenationFrequency;
   public boolean includePad;
   public TextUtils.TruncateAt ellipsize;

   public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
      this.text = text;
      this.paint = paint;
      this.width = width;
      // end defaults to the full text length, so text must be non-null here even though build
      // tolerates it being set to null later.
      this.end = text.length();
      this.alignment = Layout.Alignment.ALIGN_NORMAL;
      this.maxLines = Integer.MAX_VALUE;
      this.spacingAdd = 0.0F;
      this.spacingMult = 1.0F;
      this.hyphenationFrequency = 1;
      this.includePad = true;
      this.ellipsize = null;
   }

   public final StaticLayout build() {
      if (this.text == null) {
         this.text = "";
      }

      // A negative width becomes 0 before it is used for ellipsizing and layout.
      int width = Math.max(0, this.width);
      CharSequence bevel = this.text;
      // Single-line text with an ellipsize mode is ellipsized to the width, which can shorten it,
      // so end is clamped afterwards.
      if (this.maxLines == 1 && this.ellipsize != null) {
         bevel = TextUtils.ellipsize(bevel, this.paint, (float)width, this.ellipsize);
      }

      // For example, text of 20 characters ellipsized to 12 with end 20 gives end 12. A smaller
      // end set by a caller is kept, and the clamped value stays in the field for later builds.
      this.end = Math.min(bevel.length(), this.end);
      // The change is written to the alignment field, so later builds keep ALIGN_OPPOSITE even if
      // isRtl is cleared.
      if (this.isRtl && this.maxLines == 1) {
         this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
      }

      StaticLayout.Builder cap = StaticLayout.Builder.obtain(bevel, 0, this.end, this.paint, width);
      cap = cap.setAlignment(this.alignment);
      cap = cap.setIncludePad(this.includePad);
      TextDirectionHeuristic direction;
      if (this.isRtl) {
         direction = TextDirectionHeuristics.RTL;
      } else {
         direction = TextDirectionHeuristics.LTR;
      }

      cap = cap.setTextDirection(direction);
      TextUtils.TruncateAt truncateAt = this.ellipsize;
      if (truncateAt != null) {
         cap.setEllipsize(truncateAt);
      }

      cap.setMaxLines(this.maxLines);
      // Spacing is set only when it differs from an add of 0 and a multiplier of 1.
      if (this.spacingAdd != 0.0F || this.spacingMult != 1.0F) {
         cap.setLineSpacing(this.spacingAdd, this.spacingMult);
      }

      // Hyphenation is set only when more than one line is allowed. The default frequency of 1
      // equals Layout.HYPHENATION_FREQUENCY_NORMAL.
      if (this.maxLines > 1) {
         cap.setHyphenationFrequency(this.hyphenationFrequency);
      }

      StaticLayout layout = cap.build();
      return layout;
   }
}
