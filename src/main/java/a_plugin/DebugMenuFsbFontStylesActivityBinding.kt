/*
 * Inflates the font styles activity's layout without a parent and keeps its root, app bar and
 * toolbar.
 */
package a_plugin

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout

/** View binding of res/layout/debug_menu_fsb_font_styles_activity.xml. */
class DebugMenuFsbFontStylesActivityBinding(
    val root: LinearLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): DebugMenuFsbFontStylesActivityBinding {
            val root = inflater.inflate(R.layout.debug_menu_fsb_font_styles_activity, null, false) as LinearLayout
            // Either lookup throws IllegalArgumentException if its id is missing. The toolbar must
            // be androidx.appcompat's Toolbar, or the cast fails.
            return DebugMenuFsbFontStylesActivityBinding(root, root.requireViewById<AppBarLayout>(R.id.appBarLayout), root.requireViewById<Toolbar>(R.id.toolbar))
        }
    }
}
