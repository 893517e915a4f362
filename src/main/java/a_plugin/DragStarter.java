/*
 * Starts a drag-and-drop from a view with a payload's clip data, local state and flags, and
 * returns whether it started.
 */
package a_plugin;

import android.view.View;

public final class DragStarter {

    public static final DragStarter instance = new DragStarter();

    public final boolean startDrag(View view, DragPayload payload, DragShadowPainter shadowBuilder) {
        return view.startDragAndDrop(payload.clipData, shadowBuilder, payload.localState, payload.flags);
    }
}
