/*
 * Two callbacks, each handed the View concerned, one for attach and one for detach.
 */
package a_plugin;

import android.view.View;

public interface ViewAttachListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
