/*
 * Layout widget that keeps child widgets in a growable array. addChild appends to it, and
 * collectChildren gathers the children into a cluster, then runs WidgetGrouping.findDependents on
 * each one. copy rebuilds the child list from another group through a map from original to copied
 * widgets.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetGroup extends LayoutWidget {
    /**
     * Only the first childCount slots are live. The array starts at 4 and doubles when full, so
     * the fifth child grows it to 8.
     */
    public LayoutWidget[] children;
    public int childCount;

    public WidgetGroup() {
        children = new LayoutWidget[4];
        childCount = 0;
    }

    public final void addChild(LayoutWidget c) {
        // The group itself and null are dropped without error, so a group never lists itself as a
        // direct child.
        if(c == this || c == null)
            return;

        if(childCount+1 > children.length)
            children = Arrays.copyOf(children, children.length * 2);

        children[childCount] = c;
        childCount = childCount + 1;
    }

    public void onReset() {

    }

    public final void collectChildren(int number, WidgetCluster group, ArrayList arrayList) {
        int i = 0;

        while(i < childCount) {

            LayoutWidget widget = children[i];

            ArrayList result = group.widgets;

            // Each child enters the cluster's list at most once, even across repeated calls.
            if(!result.contains(widget))
                result.add(widget);

            i = i + 1;
        }


        // This loop starts only after every child is in the cluster, so findDependents runs with
        // the full set already present.
        for (int index = 0; index < childCount; index = index + 1) {
            WidgetGrouping.findDependents(
                    children[index],
                    number,
                    arrayList,
                    group
            );
        }


    }

    @Override
    public void copy(LayoutWidget other, HashMap hashMap) {
        super.copy(other, hashMap);
        WidgetGroup originalWidget = (WidgetGroup)other;
        // Resetting the count drops the current children, while the existing array is reused
        // rather than shrunk.
        childCount = 0;
        int count = originalWidget.childCount;

        for(int i = 0; i < count; i = i + 1) {
            // A child with no entry in hashMap looks up as null, and addChild skips it.
            addChild((LayoutWidget)hashMap.get(originalWidget.children[i]));
        }

    }
}
