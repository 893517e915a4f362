/*
 * Sends destroy, start and stop callbacks to every LifecycleTarget held in a weakly keyed set.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements LifecycleCallbacks {
    /**
     * Backed by a WeakHashMap, so an observer that is no longer reachable elsewhere can drop out
     * without ever being removed.
     */
    public final Set<LifecycleTarget> observers = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        // Loops over the list that Collections2.snapshot returns, not over the live set.
        for (LifecycleTarget observer : (ArrayList<LifecycleTarget>) Collections2.snapshot(this.observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (LifecycleTarget observer : (ArrayList<LifecycleTarget>) Collections2.snapshot(this.observers)) {
            observer.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleTarget observer : (ArrayList<LifecycleTarget>) Collections2.snapshot(this.observers)) {
            observer.onStop();
        }
    }
}
