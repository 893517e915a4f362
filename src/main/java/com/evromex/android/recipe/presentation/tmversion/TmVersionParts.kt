package com.evromex.android.recipe.presentation.tmversion

import a_plugin.BasePresenter
import a_plugin.ErrorDisplay
import a_plugin.MvpPresenterParams
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.garrorio.evromex.R

/** A Thermomix version a recipe or an accessory can be compatible with. */
enum class TmVersion(@StringRes private val label: Int) {
    TM31(R.string.tmde_recipe_tm_version_tm31),
    TM5(R.string.tmde_recipe_tm_version_tm5),
    TM5CS(R.string.tmde_recipe_tm_version_tm5cs),
    TM6(R.string.tmde_recipe_tm_version_tm6),
    TM6CS(R.string.tmde_recipe_tm_version_tm6cs),
    TM65CS(R.string.tmde_recipe_tm_version_tm65cs);

    @StringRes
    fun labelRes(): Int = label
}

/** Reads version names ("TM6", "tm 5", "TM6CS") into [TmVersion]s; a name of no known version is left out. */
object TmVersionParser {
    fun parse(versions: List<String>): List<TmVersion> =
        versions.mapNotNull { name -> TmVersion.entries.firstOrNull { it.name == name.replace(" ", "").uppercase() } }
}

/** The view of the compatible versions screen: the screen shows the errors of its presenter's actions. */
interface ActivityContract : ErrorDisplay

/** The compatible versions screen's presenter: its action opens the user's devices page (web view with the token). */
class TMCompatibleVersionsPresenter(view: ActivityContract, params: MvpPresenterParams) : BasePresenter(params, view) {
    fun onActionClicked() {
        runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", "profile.profile:my-devices-page-mobile")
    }
}

/** The views of activity_tm_compatible_versions: the toolbar, one row (tm_version_compatible_row) a version, the buttons. */
class ActivityTmCompatibleVersionsBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val tm6csVersion = Row(root.requireViewById(R.id.tm6csVersion))
    val tm5csVersion = Row(root.requireViewById(R.id.tm5csVersion))
    val tm6Version = Row(root.requireViewById(R.id.tm6Version))
    val tm5Version = Row(root.requireViewById(R.id.tm5Version))
    val tm31Version = Row(root.requireViewById(R.id.tm31Version))
    val closeButton: View = root.requireViewById(R.id.closeButton)
    val actionButton: View = root.requireViewById(R.id.actionButton)

    class Row(val tmVersionCompatibleLayout: View)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityTmCompatibleVersionsBinding(inflater.inflate(R.layout.activity_tm_compatible_versions, null, false))
    }
}

object WindowInsetsHelper {
    /** Makes [toolbar] the action bar of [activity], with the back button when [showBack] and the screen's title when [showTitle]. */
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, showBack: Boolean, showTitle: Boolean) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
        activity.supportActionBar?.setDisplayShowTitleEnabled(showTitle)
    }
}

object ToolbarHelper {
    /** Keeps the toolbar below the status bar. */
    fun applyInsets(toolbar: Toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }
}

object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
