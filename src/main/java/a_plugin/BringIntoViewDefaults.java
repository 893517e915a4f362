/*
 * Holds two shared scrolling specs built once at class load: a default spec wrapping an
 * IndexedProvider created with 20, and a pivot bring-into-view spec.
 */
package a_plugin;

import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt$PivotBringIntoViewSpec$1;

public abstract class BringIntoViewDefaults {
    public static final ScrollSpecHolder defaultSpec;
    public static final BringIntoViewSpec_androidKt$PivotBringIntoViewSpec$1 pivotSpec;

    static {
        IndexedProvider provider = new IndexedProvider(20);
        defaultSpec = new ScrollSpecHolder(provider);
        pivotSpec = new BringIntoViewSpec_androidKt$PivotBringIntoViewSpec$1();
    }
}
