package com.evromex.android.presentation.debug

import a_plugin.ActionBarHandle
import a_plugin.ActivityThemeHelper
import a_plugin.AppHelpers2
import a_plugin.ApplyInsetsLambda6
import a_plugin.BasePresenter
import a_plugin.ComposableLambdaFactory2
import a_plugin.DebugDialogClickListener
import a_plugin.DeferredAction3
import a_plugin.FsbLegacyDialogActivityBinding
import a_plugin.PluginHelpers
import a_plugin.ViewBindingHelper
import a_plugin.ViewPresenter2
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import kotlin.LazyThreadSafetyMode

/**
 * Screen of buttons held in a view binding built by hand in onCreate. Click listeners are attached
 * in onResume and cleared in onPause.
 */
class FSBLegacyDialogActivity : MvpActivity() {

    private lateinit var binding: FsbLegacyDialogActivityBinding

    /**
     * The presenter is resolved from the activity's scope on first use. SYNCHRONIZED makes
     * concurrent first calls share one instance.
     */
    private val presenter: ViewPresenter2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PluginHelpers.scopeOf(this).get(ViewPresenter2::class, null, DeferredAction3(this, 13)) as ViewPresenter2
    }

    override fun getPresenter(): BasePresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and before inflation, so that inflated
        // views resolve its attributes.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The root becomes the content view only after every required
        // child is found.
        val view = layoutInflater.inflate(R.layout.fsb_legacy_dialog_activity, null, false)
        // Tracks the view being looked up so a missing one can be reported by name.
        var id = R.id.appBarLayout
        // Each lookup leaves this block as soon as a view is null. In that case `id` names the
        // first missing view. The success path returns from onCreate, so reaching the code after
        // the block always means a failure.
        run {
            // appBarLayout and toolbarTitle are only checked for presence. They are not kept in
            // the binding.
            ViewBindingHelper.findChildViewById(view, R.id.appBarLayout) as AppBarLayout? ?: return@run
            id = R.id.centered_full_dialog
            val centeredFullDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_full_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_with_title_and_text_as_string_dialog
            val centeredWithTitleAndTextAsStringDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_with_title_and_text_as_string_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_any_button_dialog
            val centeredWithoutAnyButtonDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_without_any_button_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_cancel_dialog
            val centeredWithoutCancelDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_without_cancel_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_confirm_dialog
            val centeredWithoutConfirmDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_without_confirm_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_icon_dialog
            val centeredWithoutIconDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_without_icon_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_text_dialog
            val centeredWithoutTextDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_without_text_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_title_dialog
            val centeredWithoutTitleDialog = ViewBindingHelper.findChildViewById(view, R.id.centered_without_title_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_with_title_and_text_as_string_dialog
            val leftAlignedWithTitleAndTextAsStringDialog = ViewBindingHelper.findChildViewById(view, R.id.left_aligned_with_title_and_text_as_string_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_without_icon_dialog
            val leftAlignedWithoutIconDialog = ViewBindingHelper.findChildViewById(view, R.id.left_aligned_without_icon_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_without_text_dialog
            val leftAlignedWithoutTextDialog = ViewBindingHelper.findChildViewById(view, R.id.left_aligned_without_text_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_without_title_dialog
            val leftAlignedWithoutTitleDialog = ViewBindingHelper.findChildViewById(view, R.id.left_aligned_without_title_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_full_dialog
            val leftFullDialog = ViewBindingHelper.findChildViewById(view, R.id.left_full_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_without_any_button_dialog
            val leftWithoutAnyButtonDialog = ViewBindingHelper.findChildViewById(view, R.id.left_without_any_button_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_without_cancel_dialog
            val leftWithoutCancelDialog = ViewBindingHelper.findChildViewById(view, R.id.left_without_cancel_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_without_confirm_dialog
            val leftWithoutConfirmDialog = ViewBindingHelper.findChildViewById(view, R.id.left_without_confirm_dialog) as GarrorioButton? ?: return@run
            id = R.id.linearLayout
            val linearLayout = ViewBindingHelper.findChildViewById(view, R.id.linearLayout) as LinearLayout? ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindingHelper.findChildViewById(view, R.id.toolbar) as Toolbar? ?: return@run
            id = R.id.toolbarTitle
            ViewBindingHelper.findChildViewById(view, R.id.toolbarTitle) as TextView? ?: return@run
            // The root must be a ScrollView. Any other root type throws ClassCastException here
            // instead of the missing-view error.
            val inflated = FsbLegacyDialogActivityBinding(
                view as ScrollView,
                centeredFullDialog,
                centeredWithTitleAndTextAsStringDialog,
                centeredWithoutAnyButtonDialog,
                centeredWithoutCancelDialog,
                centeredWithoutConfirmDialog,
                centeredWithoutIconDialog,
                centeredWithoutTextDialog,
                centeredWithoutTitleDialog,
                leftAlignedWithTitleAndTextAsStringDialog,
                leftAlignedWithoutIconDialog,
                leftAlignedWithoutTextDialog,
                leftAlignedWithoutTitleDialog,
                leftFullDialog,
                leftWithoutAnyButtonDialog,
                leftWithoutCancelDialog,
                leftWithoutConfirmDialog,
                linearLayout,
                toolbar
            )
            // Insets are applied to linearLayout before the view is attached as content.
            AppHelpers2.applyInsets(linearLayout, ApplyInsetsLambda6())
            // This is the only place binding is assigned. onResume and onPause read the lateinit,
            // so they rely on onCreate having reached this line.
            binding = inflated
            setContentView(view)
            return
        }
        // Example: if toolbar is absent, id is R.id.toolbar and the message ends with
        // "<package>:id/toolbar".
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clears the listeners set on these views in onResume. The next onResume installs new listener
     * instances.
     */
    override fun onPause() {
        super.onPause()
        binding.centeredFullDialog.setOnClickListener(null)
        binding.leftFullDialog.setOnClickListener(null)
        binding.centeredWithoutIconDialog.setOnClickListener(null)
        binding.toolbar.setNavigationOnClickListener(null)
        binding.centeredWithoutTextDialog.setOnClickListener(null)
        binding.centeredWithTitleAndTextAsStringDialog.setOnClickListener(null)
        binding.leftAlignedWithoutIconDialog.setOnClickListener(null)
        binding.leftAlignedWithoutTextDialog.setOnClickListener(null)
        binding.leftAlignedWithoutTitleDialog.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        val toolbar = binding.toolbar
        // The toolbar is set up again on every resume, before the action bar handle is read.
        ComposableLambdaFactory2.setupToolbar(this, toolbar, false, 2)
        val actionBar: ActionBarHandle? = getActionBarHandle()
        // The up arrow is shown only when the device is not a tablet. A null handle skips this
        // step.
        actionBar?.setHomeAsUpEnabled(!AppHelpers2.isTablet(this))
        // Each listener gets this activity and a distinct integer. The integers run 0 through 16
        // across the toolbar and the sixteen buttons, with the toolbar on 8.
        binding.toolbar.setNavigationOnClickListener(DebugDialogClickListener(this, 8))
        binding.centeredFullDialog.setOnClickListener(DebugDialogClickListener(this, 16))
        binding.leftFullDialog.setOnClickListener(DebugDialogClickListener(this, 0))
        binding.centeredWithoutIconDialog.setOnClickListener(DebugDialogClickListener(this, 1))
        binding.centeredWithoutTextDialog.setOnClickListener(DebugDialogClickListener(this, 2))
        binding.centeredWithoutTitleDialog.setOnClickListener(DebugDialogClickListener(this, 3))
        binding.centeredWithoutConfirmDialog.setOnClickListener(DebugDialogClickListener(this, 4))
        binding.centeredWithoutCancelDialog.setOnClickListener(DebugDialogClickListener(this, 5))
        binding.centeredWithoutAnyButtonDialog.setOnClickListener(DebugDialogClickListener(this, 6))
        binding.centeredWithTitleAndTextAsStringDialog.setOnClickListener(DebugDialogClickListener(this, 7))
        binding.leftAlignedWithoutIconDialog.setOnClickListener(DebugDialogClickListener(this, 9))
        binding.leftAlignedWithoutTextDialog.setOnClickListener(DebugDialogClickListener(this, 10))
        binding.leftAlignedWithoutTitleDialog.setOnClickListener(DebugDialogClickListener(this, 11))
        binding.leftWithoutConfirmDialog.setOnClickListener(DebugDialogClickListener(this, 12))
        binding.leftWithoutCancelDialog.setOnClickListener(DebugDialogClickListener(this, 13))
        binding.leftWithoutAnyButtonDialog.setOnClickListener(DebugDialogClickListener(this, 14))
        binding.leftAlignedWithTitleAndTextAsStringDialog.setOnClickListener(DebugDialogClickListener(this, 15))
    }
}
