package a_plugin;

import android.widget.AbsListView;

/**
 * Static helpers for the selected-child-view flag of {@link AbsListView}.
 */
public abstract class AbsListViewUtils {

    /**
     * Thin wrappers over the AbsListView methods with the same names, with no checks of their own.
     */
    public static boolean isSelectedChildViewEnabled(AbsListView view) {
        return view.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView view, boolean selectedChildViewEnabled) {
        view.setSelectedChildViewEnabled(selectedChildViewEnabled);
    }
}
