/*
 * Wraps a single value together with an integer kind that records how the holder was made. Static
 * helpers wrap AccessibilityNodeInfo collection info (kind 0) and collection item info (kind 1).
 * of wraps a non-null object (kind 4), the property constructor uses kind 3, and the no-argument
 * constructor uses kind 6 with a fresh lock object. get and getValue2 return the stored value
 * whatever the kind, and release does nothing.
 */
package a_plugin;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import org.jetbrains.kotlin.tooling.core.ExtrasPropertyKt$extrasReadProperty$1;

public final class Holder implements Holdable, NonNullReadOnlyProperty, Provider, ValueSupplier {
    public static Holder instance;

    public Holder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public Holder(Object value, ExtrasPropertyKt$extrasReadProperty$1 readProperty) {
        this.kind = 3;
        this.value = value;
        readProperty.getKey();
    }

    public Holder() {
        this.kind = 6;
        Object lock = new Object();
        this.value = lock;
        new Handler(Looper.getMainLooper(), new BoundMessageHandler(this, 2));
    }

    public final int kind;
    public final Object value;

    @Override
    public ExtrasKey getKey() {
        throw null;
    }

    @Override
    public void release() {
    }

    /**
     * A null argument is rejected at once with NullPointerException and the message "instance
     * cannot be null".
     */
    public static Holder of(Object view) {
        if (view == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new Holder(view, 4);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 4:
                return value;
        }
        return value;
    }

    @Override
    public Object getValue2() {
        return value;
    }

    public static Holder collectionInfo(int rowCount, int columnCount, int selectionMode) {
        // The hierarchical flag of the platform CollectionInfo is always passed as false.
        return new Holder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 0);
    }

    /**
     * The parameter order differs from the platform's obtain, which takes columnSpan fourth.
     * Callers must pass columnSpan sixth here, and this method moves it into place.
     */
    public static Holder collectionItemInfo(int rowIndex, int rowSpan, int columnIndex, boolean heading, boolean selected, int columnSpan) {
        return new Holder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected), 1);
    }
}
