/*
 * Holds typed references to the views of a debug-menu screen of buttons, so callers need no id
 * lookups. The companion's inflate builds the view tree once, then resolves each child by its id
 * and passes the views to the constructor, whose properties the caller reads afterwards. Every
 * lookup runs eagerly through requireViewById, so a layout missing any listed id throws during
 * inflation rather than on first use.
 */
package a_plugin

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.google.android.material.appbar.AppBarLayout

/** View binding of res/layout/debug_menu_legacy_fsb_buttons_activity.xml. */
class LegacyFsbButtonsActivityBinding(
    val root: LinearLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val nestedScrollView: NestedScrollView,
    val shorterViewLoading: GarrorioButton,
    val shorterSecondaryViewLoading: GarrorioButton,
    val longerViewLoading: GarrorioButton,
    val longerViewSecondaryLoading: GarrorioButton,
    val tertiaryLoading: GarrorioButton,
    val tertiaryLoader: GarrorioButton,
    val primaryIconOnly: GarrorioButton,
    val primaryTextOnlyVeryShort: GarrorioButton,
    val primaryVeryLongLabelAndIcon: GarrorioButton,
    val secondaryIconOnly: GarrorioButton,
    val secondaryTextOnlyVeryShort: GarrorioButton,
    val tertiaryIconOnly: GarrorioButton,
    val tertiaryTextOnlyVeryShort: GarrorioButton,
    val transparentLoading: GarrorioButton,
    val transparentLoader: GarrorioButton,
    val transparentIconOnly: GarrorioButton,
    val transparentTextOnlyVeryShort: GarrorioButton,
) {
    companion object {
        /**
         * The returned root has no parent; the caller must attach it, for example as an activity's
         * content view, before anything is shown.
         */
        fun inflate(inflater: LayoutInflater): LegacyFsbButtonsActivityBinding {
            // With no parent given, layout parameters set on the XML root are not applied here;
            // the cast throws ClassCastException if the layout's root element is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.debug_menu_legacy_fsb_buttons_activity, null, false) as LinearLayout
            // Arguments are positional and seventeen of them share the GarrorioButton type, so
            // swapping two still compiles but binds the wrong buttons; keep this order matching
            // the constructor's.
            return LegacyFsbButtonsActivityBinding(
                root,
                root.requireViewById(R.id.appBarLayout),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.nestedScrollView),
                root.requireViewById(R.id.shorterViewLoading),
                root.requireViewById(R.id.shorterSecondaryViewLoading),
                root.requireViewById(R.id.longerViewLoading),
                root.requireViewById(R.id.longerViewSecondaryLoading),
                root.requireViewById(R.id.tertiaryLoading),
                root.requireViewById(R.id.tertiaryLoader),
                root.requireViewById(R.id.primaryIconOnly),
                root.requireViewById(R.id.primaryTextOnlyVeryShort),
                root.requireViewById(R.id.primaryVeryLongLabelAndIcon),
                root.requireViewById(R.id.secondaryIconOnly),
                root.requireViewById(R.id.secondaryTextOnlyVeryShort),
                root.requireViewById(R.id.tertiaryIconOnly),
                root.requireViewById(R.id.tertiaryTextOnlyVeryShort),
                root.requireViewById(R.id.transparentLoading),
                root.requireViewById(R.id.transparentLoader),
                root.requireViewById(R.id.transparentIconOnly),
                root.requireViewById(R.id.transparentTextOnlyVeryShort),
            )
        }
    }
}
