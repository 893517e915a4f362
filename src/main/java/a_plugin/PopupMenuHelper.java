/*
 * Builds and shows a popup for a MenuModel anchored to a view. getPopup creates the controller
 * lazily, picking ListPopup when the screen's smaller real dimension reaches a dimension resource
 * and LayoutListenerHolder otherwise. It then copies the menu, dismiss relay, anchor, callback,
 * icon flag and gravity into the controller. show positions and opens it, and dismiss drops it so
 * that the next getPopup builds a fresh one, then tells onDismissListener.
 */
package a_plugin;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garrorio.evromex.R;

public class PopupMenuHelper {
    /**
     * forceShowIcon, presenterCallback and gravity are copied only when the popup is built, so
     * later changes reach the screen only after dismiss.
     */
    public boolean forceShowIcon;
    public MenuCallback presenterCallback;
    public PopupController popup;
    public PopupWindow.OnDismissListener onDismissListener;
    public int gravity = 8388611;
    /**
     * Registered as the popup's dismiss listener; it is constructed with this helper.
     */
    public final DismissRelay dragListener = new DismissRelay(this);
    public final Context context;
    public final MenuModel menu;
    public View anchorView;
    public final boolean overlapAnchor;
    public final int popupStyleAttr;
    public final int popupStyleRes;

    public PopupMenuHelper(Context context, MenuModel menu) {
        this(context, menu, null, false, R.attr.popupMenuStyle, 0);
    }

    public PopupMenuHelper(Context context, MenuModel menu, View anchorView) {
        this(context, menu, anchorView, false, R.attr.popupMenuStyle, 0);
    }

    public PopupMenuHelper(Context context, MenuModel menu, View anchorView, boolean overlapAnchor, int popupStyleAttr) {
        this(context, menu, anchorView, overlapAnchor, popupStyleAttr, 0);
    }

    public PopupMenuHelper(Context context, MenuModel menu, View anchorView, boolean overlapAnchor, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overlapAnchor = overlapAnchor;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final PopupController getPopup() {
        if (this.popup == null) {
            Context context = this.context;
            // The choice uses the smaller of width and height, so rotating the device does not
            // change which controller is built.
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            PopupController listPopup;
            // wide enough screens get the cascading variant
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                listPopup = new ListPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overlapAnchor);
            } else {
                listPopup = new LayoutListenerHolder(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overlapAnchor);
            }
            listPopup.addMenu(this.menu);
            listPopup.setOnDismissListener(this.dragListener);
            listPopup.setAnchorView(this.anchorView);
            listPopup.setCallback(this.presenterCallback);
            listPopup.setForceShowIcon(this.forceShowIcon);
            listPopup.setGravity(this.gravity);
            this.popup = listPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        ShowablePopup popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // Clearing popup before notifying means a listener that calls show gets a newly built
        // controller.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void show(int x, int y, boolean useOffsets, boolean showTitle) {
        PopupController popup = getPopup();
        popup.setShowTitle(showTitle);
        if (useOffsets) {
            // When the horizontal gravity resolves to right for the anchor's layout direction, x
            // moves left by the anchor's width; anchorView must be non-null on this path.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // The epicenter is a square of 48 dp centred on (x, y): at density 2.0 halfSize is 48
            // px, which gives a 96 px square.
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0f / 2.0f);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }
}
