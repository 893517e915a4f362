/*
 * Wraps a TextView and forwards its input-filter, all-caps and enabled settings to an inner
 * delegate; the enabled value can also be loaded from the view's style.
 */
package a_plugin;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewAttributeHelper {
    public final TextViewHelper delegate;
    public final TextView textView;

    public TextViewAttributeHelper(TextView view) {
        this.textView = view;
        delegate = new TextViewHelper(view, false);
    }

    public final InputFilter[] applyFilters(InputFilter[] filters) {
        return delegate.delegate.getFilters(filters);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray obtainAttributes = this.textView.getContext().obtainStyledAttributes(attrs, Styleables.TEXT_VIEW, defStyleAttr, 0);
        boolean enabled;
        try {
            // Index 14 of TEXT_VIEW is read only when set, so a missing attribute leaves the
            // helper enabled; recycle runs even if reading throws.
            enabled = obtainAttributes.hasValue(14) ? obtainAttributes.getBoolean(14, true) : true;
        } finally {
            obtainAttributes.recycle();
        }
        setEnabled(enabled);
    }

    public final void setAllCapsEnabled(boolean allCaps) {
        delegate.delegate.setAllCaps(allCaps);
    }

    public final void setEnabled(boolean enabled) {
        delegate.delegate.setEnabled(enabled);
    }
}
