/*
 * State bundle for one MotionLayout: two lists created up front, plus a pending list and a pending
 * set that stay null until something assigns them.
 */
package a_plugin;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;
import java.util.HashSet;

public class MotionLayoutState {

    public final MotionLayout motionLayout;
    public final ArrayList keyList = new ArrayList<>();
    public final ArrayList cycleList = new ArrayList<>();
    public ArrayList pendingList;
    public HashSet pendingSets;

    public MotionLayoutState(MotionLayout layout) {
        motionLayout = layout;
    }
}
