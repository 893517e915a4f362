/*
 * Returns true unless the style carries a platform style whose paragraph has a b value equal to
 * IntHolder.baseline; a missing platform style or paragraph also gives true.
 */
package a_plugin;

import androidx.compose.ui.text.q;

public abstract class TextDirectionUtils {
    public static final boolean isNotDefaultDirection(q style) {
        TextPlatformStyle platformStyle = style.c;
        androidx.compose.ui.text.l paragraph;
        IntHolder holder;
        if (platformStyle != null && (paragraph = platformStyle.paragraph) != null) {
            holder = new IntHolder(paragraph.b);
        } else {
            holder = null;
        }
        IntHolder.companion.getClass();
        int baseline = IntHolder.baseline;
        return !(holder != null && holder.value == baseline);
    }
}
