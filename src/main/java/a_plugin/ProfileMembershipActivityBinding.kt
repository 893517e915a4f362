/*
 * Gives the membership screen typed access to the views of profile_membership_activity. inflate
 * builds the layout without a parent, fetches every view by id, and passes them in constructor
 * order. The status, type and end date rows each have their container and their value views as
 * separate fields. The included loading view is wrapped in FullscreenLoadingViewBinding, which
 * holds only that view.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout

/** View binding of res/layout/profile_membership_activity.xml. */
class ProfileMembershipActivityBinding(
    val root: View,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val nestedScrollView: NestedScrollView,
    val membershipContent: View,
    val membershipNameView: TextView,
    val membershipMailView: TextView,
    val subscriptionStatusRow: View,
    val subscriptionStatusImageView: ImageView,
    val subscriptionStatusValueView: TextView,
    val subscriptionTypeRow: View,
    val subscriptionTypeValueView: TextView,
    val subscriptionExpirationDateRow: View,
    val subscriptionExpirationDateValueView: TextView,
    val subscriptionButton: Button,
    val restorePurchaseCard: View,
    val restorePurchaseButton: Button,
    val fullscreenLoadingView: FullscreenLoadingViewBinding,
) {
    /** The included full-screen loading view. */
    class FullscreenLoadingViewBinding(val fullscreenLoadingView: View)

    companion object {
        /**
         * Any id missing from the layout makes requireViewById throw IllegalArgumentException, and
         * a view of another class than its field fails with ClassCastException.
         */
        fun inflate(inflater: LayoutInflater): ProfileMembershipActivityBinding {
            // The root is kept as a plain View, so unlike the other bindings no cast on it can
            // fail here. It stays unattached until the caller adds it.
            val root = inflater.inflate(R.layout.profile_membership_activity, null, false)
            // The arguments must follow the constructor's order. Each lookup searches the whole
            // tree under root, including the included loading view.
            return ProfileMembershipActivityBinding(
                root,
                root.requireViewById(R.id.appBarLayout),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.nestedScrollView),
                root.requireViewById(R.id.membershipContent),
                root.requireViewById(R.id.membershipNameView),
                root.requireViewById(R.id.membershipMailView),
                root.requireViewById(R.id.subscriptionStatusRow),
                root.requireViewById(R.id.subscriptionStatusImageView),
                root.requireViewById(R.id.subscriptionStatusValueView),
                root.requireViewById(R.id.subscriptionTypeRow),
                root.requireViewById(R.id.subscriptionTypeValueView),
                root.requireViewById(R.id.subscriptionExpirationDateRow),
                root.requireViewById(R.id.subscriptionExpirationDateValueView),
                root.requireViewById(R.id.subscriptionButton),
                root.requireViewById(R.id.restorePurchaseCard),
                root.requireViewById(R.id.restorePurchaseButton),
                FullscreenLoadingViewBinding(root.requireViewById(R.id.fullscreenLoadingView)),
            )
        }
    }
}
