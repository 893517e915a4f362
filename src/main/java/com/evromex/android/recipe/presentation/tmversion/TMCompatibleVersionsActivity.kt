/*
 * Shows a fixed set of appliance version rows and highlights the ones listed as compatible in the
 * launching intent. onCreate inflates the binding and sets up the toolbar, then bindVersions
 * resets every mapped row to unhighlighted with its label before showCompatibleVersions parses the
 * intent extra and enables the matching rows. The two CS rows are hidden when no CS version is
 * present. Button listeners are attached in onResume and cleared in onPause, so clicks reach the
 * presenter or finish only while the activity is resumed.
 */
package com.evromex.android.recipe.presentation.tmversion

import com.garrorio.evromex.R.id as IdResources
import a_plugin.IntentExtras
import base.BaseActivity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TMCompatibleVersionsActivity : BaseActivity(), ActivityContract {

    /**
     * Lazy because it reads the lateinit binding, so it must not be touched before onCreate
     * assigns binding. TM65CS has no entry here.
     */
    private val versionViews: Map<View, TmVersion> by lazy {
        mapOf(
            binding.tm6csVersion.tmVersionCompatibleLayout to TmVersion.TM6CS,
            binding.tm5csVersion.tmVersionCompatibleLayout to TmVersion.TM5CS,
            binding.tm6Version.tmVersionCompatibleLayout to TmVersion.TM6,
            binding.tm5Version.tmVersionCompatibleLayout to TmVersion.TM5,
            binding.tm31Version.tmVersionCompatibleLayout to TmVersion.TM31,
        )
    }

    private lateinit var binding: ActivityTmCompatibleVersionsBinding

    /**
     * Koin builds the presenter with this activity as its parameter, and providePresenter hands
     * back this same instance.
     */
    override val presenter: TMCompatibleVersionsPresenter by inject { parametersOf(this) }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun providePresenter(): TMCompatibleVersionsPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTmCompatibleVersionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        WindowInsetsHelper.setupToolbar(this, toolbar, true, true)
        ToolbarHelper.applyInsets(toolbar)

        bindVersions()
    }

    private fun bindVersions() {
        versionViewMap().forEach { (view, version) ->
            setVersionHighlight(view, false)
            setVersionLabel(view, version.labelRes())
        }
        showCompatibleVersions()
    }

    private fun versionViewMap(): Map<View, TmVersion> {
        return versionViews
    }

    private fun setVersionLabel(view: View, @StringRes stringRes: Int) {
        view.requireViewById<TextView>(IdResources.tmVersionLabel).setText(stringRes)
    }

    /**
     * The default of true lets showCompatibleVersions highlight with a single argument. The row,
     * its icon and its label all get the same enabled state, so one flag switches the whole row's
     * look.
     */
    private fun setVersionHighlight(view: View, highlight: Boolean = true) {
        view.isEnabled = highlight
        view.requireViewById<ImageView>(IdResources.tmVersionIcon).isEnabled = highlight
        view.requireViewById<TextView>(IdResources.tmVersionLabel).isEnabled = highlight
    }

    private fun showCompatibleVersions() {
        val binding = binding
        // The extra must be present. Splitting uses the exact separator ", ", so "a, b" gives
        // ["a", "b"], while "a,b" stays a single entry.
        val versions = IntentExtras.getCompatibleVersions(intent)!!.split(", ")
        val appliancesVersions = TmVersionParser.parse(versions)
        // hide the CS rows when none of the compatible versions is a CS version
        if (appliancesVersions.none { it in arrayOf(TmVersion.TM65CS, TmVersion.TM6CS, TmVersion.TM5CS) }) {
            ViewUtils.setVisible(binding.tm6csVersion.tmVersionCompatibleLayout, false)
            ViewUtils.setVisible(binding.tm5csVersion.tmVersionCompatibleLayout, false)
        }
        appliancesVersions.forEach { version ->
            when (version) {
                TmVersion.TM31 -> setVersionHighlight(binding.tm31Version.tmVersionCompatibleLayout)
                TmVersion.TM5 -> setVersionHighlight(binding.tm5Version.tmVersionCompatibleLayout)
                TmVersion.TM5CS -> setVersionHighlight(binding.tm5csVersion.tmVersionCompatibleLayout)
                TmVersion.TM6 -> setVersionHighlight(binding.tm6Version.tmVersionCompatibleLayout)
                TmVersion.TM6CS -> setVersionHighlight(binding.tm6csVersion.tmVersionCompatibleLayout)
                // TM65CS has no row of its own, so it lights both the TM6CS and TM5CS rows.
                TmVersion.TM65CS -> setVersionHighlight(binding.tm6csVersion.tmVersionCompatibleLayout).also { setVersionHighlight(binding.tm5csVersion.tmVersionCompatibleLayout) }
                else -> {}
            }
        }
    }

    private fun onActionClick(view: View) {
        presenter.onActionClicked()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        binding.closeButton.setOnClickListener(null)
        binding.actionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.actionButton.setOnClickListener(::onActionClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }
}
