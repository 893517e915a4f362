/*
 * Works out a target dimension for a view, using the screen size in one fallback case. The
 * screen's larger side is computed once and kept in a static field shared by all instances.
 */
package a_plugin;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public final class SizeDeterminer {
    public static Integer screenMaxDimension;
    public SizeRequest request;
    public final View view;
    public final ArrayList callbacks = new ArrayList();

    public SizeDeterminer(View view) {
        this.view = view;
    }

    public final int getTargetDimension(int viewSize, int paramSize, int paddingSize) {
        // Uses the layout param size minus padding if that is positive, then the current view size
        // minus padding. For example, param 200 with padding 20 gives 180, while param -2 (wrap
        // content) with view size 0 falls through.
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        View view = this.view;
        // Only a wrap-content view without a pending layout falls back to the screen size.
        if (view.isLayoutRequested() || paramSize != -2) {
            return 0;
        }
        Log.isLoggable("CustomViewTarget", 4);
        Context context = view.getContext();
        // The larger screen side is cached on first use and reused afterwards, even if the display
        // changes.
        if (screenMaxDimension == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            ComposeUiHelpers.checkNotNullWithMessage(windowManager, "Argument must not be null");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            screenMaxDimension = Integer.valueOf(Math.max(point.x, point.y));
        }
        return screenMaxDimension.intValue();
    }
}
