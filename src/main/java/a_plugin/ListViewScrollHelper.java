/*
 * Lets the auto-scroll base class drive a ListView: it reports whether the list can still move in
 * a direction, and it scrolls by a pixel amount through scrollListBy.
 */
package a_plugin;

import android.widget.ListView;

public class ListViewScrollHelper extends AutoScrollBase {
    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override // a_plugin.AutoScrollBase
    public final boolean canScrollInDirection(int i) {
        ListView listView = this.listView;
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastPosition = firstVisiblePosition + childCount;
        // For a positive direction, the list can scroll when items remain after the visible ones
        // or the last child's bottom is below the list height. For a negative direction, it can
        // scroll when the first visible position is past 0 or the first child's top is above 0. A
        // direction of 0 returns false.
        if (i > 0) {
            if (lastPosition < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
                return true;
            }
            return false;
        } else if (i < 0 && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0)) {
            return true;
        } else {
            return false;
        }
    }

    @Override // a_plugin.AutoScrollBase
    public final void scrollBy(int i) {
        this.listView.scrollListBy(i);
    }
}
