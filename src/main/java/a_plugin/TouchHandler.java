/*
 * Reports whether it is enabled and starts gestures, returning a GestureHandle.
 */
package a_plugin;

import android.view.View;

public interface TouchHandler {
    boolean isEnabled();

    GestureHandle startGesture(View view, boolean fromTouch, long eventTime, float x, float y, boolean fling, LayoutDirectionHolder layoutDirection, float density);
}
