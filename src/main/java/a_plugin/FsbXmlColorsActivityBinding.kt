package a_plugin

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout

/** View binding of res/layout/fsb_xml_colors_activity.xml. */
class FsbXmlColorsActivityBinding(
    val root: LinearLayout,
    val appBarLayout: AppBarLayout,
    val darkcolorList: ListView,
    val lightcolorList: ListView,
    val linearLayout: LinearLayout,
    val toolbar: Toolbar,
)
