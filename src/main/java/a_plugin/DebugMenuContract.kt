package a_plugin

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.garrorio.mobile.plugin.mg.common.models.getBuildInfo

/**
 * The debug menu's view (declared nowhere; written from DebugMenuActivity and its presenter). The activity is the
 * view: it opens the design demos by their class name and shows the stored settings on its views.
 */
interface DebugMenuContract : ErrorDisplay {
    fun openScreen(className: String) = (this as Activity).startActivity(Intent().setClassName(this, className))

    fun setChecked(viewId: Int, checked: Boolean) {
        (this as Activity).requireViewById<CompoundButton>(viewId).isChecked = checked
    }

    fun setText(viewId: Int, text: String) {
        (this as Activity).requireViewById<TextView>(viewId).text = text
    }

    fun setVisible(viewId: Int, visible: Boolean) {
        (this as Activity).requireViewById<View>(viewId).isVisible = visible
    }

    fun copyToClipboard(label: String, text: String) =
        ((this as Activity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
}

/** A click listener that does nothing (the debug menu's crash button). */
class DebugNoopListener : View.OnClickListener {
    override fun onClick(view: View) {}
}

/** The system bars' top inset as the app bar's top padding. */
class AppBarInsetsHandler : (View, Insets) -> Unit {
    override fun invoke(view: View, insets: Insets) = view.updatePadding(top = insets.top)
}

/** Applies the system bars' insets through [block] each time they change. */
fun View.applyInsets(block: (View, Insets) -> Unit) = applyInsets { view, systemBars, _, _ -> block(view, systemBars) }

/** The core's version, shown beside the plugin's in the debug menu (the plugin's build info). */
class CoreVersionInfo(val version: String)

fun getCoreVersionInfo(): CoreVersionInfo = CoreVersionInfo(getBuildInfo().coreVersion)

/** The debug menu's theme: the app theme's colours and text styles. */
@androidx.compose.runtime.Composable
fun themeColors(): AppColors = appColors()

@androidx.compose.runtime.Composable
fun themeTypography(): AppTypography = appTypography()
