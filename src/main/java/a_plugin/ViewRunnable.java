/*
 * Runnable that acts on one view, with the action chosen at construction. Action 0 requests a new
 * layout. Action 1 shows the soft keyboard with flags 0, looking up the input method service by
 * name. Any other action shows it with flags 1, looking up the service by class.
 */
package a_plugin;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewRunnable implements Runnable {
    public final int action;
    public final View view;

    public ViewRunnable(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        int action = this.action;
        View view = this.view;
        switch (action) {
            case 0:
                int i = BottomAppBar.Y0;
                view.requestLayout();
                return;
            case 1:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            default:
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
