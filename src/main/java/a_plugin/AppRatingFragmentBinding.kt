/*
 * Inflates the app rating dialog layout once and holds its root and its seven child views as typed
 * fields, so callers reach them without repeated lookups.
 */
package a_plugin

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

/** View binding of app_rating_fragment (the app rating dialog). */
class AppRatingFragmentBinding(
    val root: ConstraintLayout,
    val scrollView: ScrollView,
    val appRatingContainer: LinearLayout,
    val image: ImageView,
    val appRatingTitle: TextView,
    val playStoreRatingMessage: TextView,
    val positiveActionButton: GarrorioButton,
    val negativeActionButton: GarrorioButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): AppRatingFragmentBinding {
            // The layout is inflated with no parent and is not attached, so the caller adds root
            // itself; the cast fails unless the layout's root element is a ConstraintLayout.
            val root = inflater.inflate(R.layout.app_rating_fragment, null, false) as ConstraintLayout
            // requireViewById throws at once when an id is missing, and the arguments follow the
            // constructor's parameter order.
            return AppRatingFragmentBinding(
                root,
                root.requireViewById(R.id.scrollView),
                root.requireViewById(R.id.appRatingContainer),
                root.requireViewById(R.id.image),
                root.requireViewById(R.id.appRatingTitle),
                root.requireViewById(R.id.playStoreRatingMessage),
                root.requireViewById(R.id.positiveActionButton),
                root.requireViewById(R.id.negativeActionButton),
            )
        }
    }
}
