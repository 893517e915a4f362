/*
 * Applies a value to a view property chosen by type: 0 and 1 take CharSequence text, and any other
 * type takes a Boolean flag. When the running SDK is at least minSdk, the matching platform setter
 * is called directly. On older SDKs, the value is kept in a view tag under key. The accessibility
 * delegate is set and a state change is announced with changeId, but only when the value actually
 * differs.
 */
package a_plugin;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewTagProperty {

    public final int type;
    public final int changeId;
    public final int key;
    public final int minSdk;
    public final Class valueType;

    public ViewTagProperty(int key, Class valueType, int changeId, int minSdk, int type) {
        this.type = type;
        this.key = key;
        this.valueType = valueType;
        this.changeId = changeId;
        this.minSdk = minSdk;
    }

    public final void applyValue(View view, Object obj) {
        boolean isAtLeastR = Build.VERSION.SDK_INT >= this.minSdk;
        int i = this.type;
        // The platform setter handles storage and notification on these SDKs, so the method
        // returns right after it.
        if (isAtLeastR) {
            if (i != 0) {
                if (i != 1) {
                    ViewAccessibilityProps.setFlag(view, (Boolean) obj);
                    return;
                }
                ViewStateProps.setText(view, (CharSequence) obj);
                return;
            }
            ViewAccessibilityProps.setText(view, (CharSequence) obj);
            return;
        }
        boolean isAtLeastR2 = Build.VERSION.SDK_INT >= this.minSdk;
        int key = this.key;
        Object current;
        if (isAtLeastR2) {
            current = i != 0 ? i != 1 ? ViewAccessibilityProps.getFlag(view) : ViewStateProps.getText(view) : ViewAccessibilityProps.getText(view);
        } else {
            // A tag of the wrong class is treated as absent, so a stray tag under the same key
            // reads as null.
            current = view.getTag(key);
            if (!this.valueType.isInstance(current)) {
                current = null;
            }
        }
        boolean z = true;
        if (i != 0) {
            if (i != 1) {
                // Null counts as false on both sides, so going from null to FALSE is not a change.
                // Example: the tag holds TRUE and obj is null, so old is true and new is false;
                // the value is stored and the change is announced.
                boolean oldValue = current != null && ((Boolean) current).booleanValue();
                boolean newValue = obj != null && ((Boolean) obj).booleanValue();
                if (oldValue == newValue) {
                    z = false;
                }
            } else if (TextUtils.equals((CharSequence) current, (CharSequence) obj)) {
                z = false;
            }
        } else if (TextUtils.equals((CharSequence) current, (CharSequence) obj)) {
            z = false;
        }
        if (z) {
            WeakHashMap weakHashMap = ViewAccessibility.viewMap;
            View.AccessibilityDelegate delegate = ViewDelegates.getDelegate(view);
            // An existing DelegateAdapter gives back its wrapped compat object. Any other delegate
            // is wrapped in a new x3, and a view without a delegate gets a fresh x3.
            x3 delegateCompat = delegate == null ? null : delegate instanceof DelegateAdapter ? ((DelegateAdapter) delegate).compat : new x3(delegate);
            if (delegateCompat == null) {
                delegateCompat = new x3();
            }
            ViewAccessibility.setDelegate(view, delegateCompat);
            // The tag is written before the notification, so anything reading the tag in response
            // already sees the new value.
            view.setTag(key, obj);
            ViewAccessibility.notifyStateChanged(view, this.changeId);
        }
    }
}
