/*
 * Keeps shown popup menus in step with global layout changes. When the first menu is non-modal, it
 * dismisses the popup if the anchor view is gone or hidden, and otherwise calls show on every menu
 * window again.
 */
package a_plugin;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ListPopup popup;

    public PopupLayoutListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onGlobalLayout() {
        ListPopup popup = this.popup;
        ArrayList popups = popup.showingMenus;
        if (popup.isShowing() && popups.size() > 0) {
            ListPopup.MenuInfo first = (ListPopup.MenuInfo) popups.get(0);
            // Only the first menu's modal flag is checked; if that window is modal, the layout
            // pass neither dismisses nor re-shows anything.
            if (!first.window.modal) {
                View anchorView = popup.shownAnchorView;
                if (anchorView == null || !anchorView.isShown()) {
                    popup.dismiss();
                    return;
                } else {
                    for (ListPopup.MenuInfo entry : (ArrayList<ListPopup.MenuInfo>) popups) {
                        entry.window.show();
                    }
                }
            }
        }
    }
}
