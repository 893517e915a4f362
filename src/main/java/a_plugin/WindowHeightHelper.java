package a_plugin;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;

/**
 *
 * Helper to obtain the visible height of the window.
 */
public final class WindowHeightHelper {

    //region PROPERTIES
    public static final WindowHeightHelper INSTANCE = new WindowHeightHelper();
    //endregion PROPERTIES

    //region FUNCTIONS
    public final int getVisibleHeight(final Window window) {

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        int mDisplayWidth = 0;

        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mDisplayWidth = displayMetrics.heightPixels;


        //From the available size of the screen, deduct the top of the visible frame
        final Rect rectangle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        final int statusBarHeight = rectangle.top;
        final int displayHeight = rectangle.bottom;

        //Part of the visible frame that extends below the display height
        int mDisplayHeight = 0;
        if (displayHeight > mDisplayWidth) {
            mDisplayHeight = displayHeight - mDisplayWidth;
        }
        mDisplayWidth -= statusBarHeight + mDisplayHeight;

        return mDisplayWidth;
    }
    //endregion FUNCTIONS

}
