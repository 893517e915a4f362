/*
 * Gives ProfileMainActivity typed access to profile_main's views. inflate builds the layout
 * without a parent, fetches each view by id, and passes the results in constructor order. The
 * progress overlay's two views are grouped into the nested ProgressLayout.
 */
package a_plugin

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** The views of profile_main that ProfileMainActivity uses. */
class ProfileMainBinding(
    val root: CoordinatorLayout,
    val rootLayout: CoordinatorLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: MaterialToolbar,
    val profileHeaderImage: ImageView,
    val profileImage: ImageView,
    val profileAddIcon: ImageView,
    val profileNameLayout: LinearLayout,
    val profileNameText: TextView,
    val editIcon: ImageView,
    val profileMenuList: RecyclerView,
    val progressLayout: ProgressLayout,
) {
    /**
     * Both views are looked up from the whole root, not from inside the frame.
     */
    class ProgressLayout(val root: FrameLayout, val progressIndicator: ProgressBar)

    companion object {
        /**
         * requireViewById throws IllegalArgumentException for a missing id, and a view of another
         * class fails with ClassCastException.
         */
        fun inflate(inflater: LayoutInflater): ProfileMainBinding {
            // Unattached (null parent, false), so the caller must add root itself, for example as
            // its content view.
            val root = inflater.inflate(R.layout.profile_main, null, false) as CoordinatorLayout
            // root is passed twice: root and rootLayout hold the same CoordinatorLayout object.
            return ProfileMainBinding(
                root,
                root,
                root.requireViewById(R.id.appBarLayout),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.profileHeaderImage),
                root.requireViewById(R.id.profileImage),
                root.requireViewById(R.id.profileAddIcon),
                root.requireViewById(R.id.profileNameLayout),
                root.requireViewById(R.id.profileNameText),
                root.requireViewById(R.id.editIcon),
                root.requireViewById(R.id.profileMenuList),
                ProgressLayout(root.requireViewById(R.id.progressLayout), root.requireViewById(R.id.progressIndicator)),
            )
        }
    }
}
