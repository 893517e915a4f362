/*
 * Debug screen that inflates a scrolling layout of dialog demo buttons, checks that every required
 * view exists, and wraps the found views in a FsbLegacyDialogActivityBinding kept for the
 * activity's lifetime. onCreate must finish first, because onResume and onPause both read the
 * binding. Each onResume makes the toolbar the action bar and attaches a new
 * DebugDialogClickListener, with its own integer, to the toolbar navigation and to each of the 16
 * buttons. onPause removes all of them, so clicks are handled only while the activity is resumed.
 * The presenter is resolved lazily from Koin and handed to the MvpActivity base through
 * getPresenter.
 */
package com.evromex.android.presentation.debug

import a_plugin.ApplyInsetsBlockAlt
import a_plugin.BasePresenter
import a_plugin.DebugDialogClickListener
import a_plugin.FsbLegacyDialogActivityBinding
import a_plugin.ViewPresenter2
import a_plugin.initAsActionBar
import a_plugin.isTablet
import a_plugin.setupTransparentStatusBar
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import dev.chrisbanes.insetter.applyInsetter
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class FSBLegacyDialogActivity : MvpActivity() {

    /**
     * Set only when every view lookup in onCreate succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FsbLegacyDialogActivityBinding

    /**
     * Resolved on first access and then reused; the lock makes concurrent first accesses share one
     * instance, and parametersOf passes this activity to the Koin definition.
     */
    private val presenter: ViewPresenter2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ViewPresenter2> { parametersOf(this) }
    }

    /**
     * Returns the lazy instance, so the first call here triggers the Koin lookup.
     */
    override fun getPresenter(): BasePresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any content being set.
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        // No parent is given, so the view is not attached here; setContentView attaches it only
        // after all lookups pass.
        val view = layoutInflater.inflate(R.layout.fsb_legacy_dialog_activity, null, false)
        // Tracks the view being looked up so a missing one can be reported by name.
        var id = R.id.appBarLayout
        // A failed lookup exits this block and falls through to the throw below, with id still
        // naming the missing view; for example, if the toolbar is absent, id is R.id.toolbar and
        // the message reports that resource name.
        run {
            // The app bar and the toolbar title are only checked for presence; neither is stored
            // in the binding.
            view.findViewById<View>(R.id.appBarLayout) as AppBarLayout? ?: return@run
            id = R.id.centered_full_dialog
            val centeredFullDialog = view.findViewById<View>(R.id.centered_full_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_with_title_and_text_as_string_dialog
            val centeredWithTitleAndTextAsStringDialog = view.findViewById<View>(R.id.centered_with_title_and_text_as_string_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_any_button_dialog
            val centeredWithoutAnyButtonDialog = view.findViewById<View>(R.id.centered_without_any_button_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_cancel_dialog
            val centeredWithoutCancelDialog = view.findViewById<View>(R.id.centered_without_cancel_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_confirm_dialog
            val centeredWithoutConfirmDialog = view.findViewById<View>(R.id.centered_without_confirm_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_icon_dialog
            val centeredWithoutIconDialog = view.findViewById<View>(R.id.centered_without_icon_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_text_dialog
            val centeredWithoutTextDialog = view.findViewById<View>(R.id.centered_without_text_dialog) as GarrorioButton? ?: return@run
            id = R.id.centered_without_title_dialog
            val centeredWithoutTitleDialog = view.findViewById<View>(R.id.centered_without_title_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_with_title_and_text_as_string_dialog
            val leftAlignedWithTitleAndTextAsStringDialog = view.findViewById<View>(R.id.left_aligned_with_title_and_text_as_string_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_without_icon_dialog
            val leftAlignedWithoutIconDialog = view.findViewById<View>(R.id.left_aligned_without_icon_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_without_text_dialog
            val leftAlignedWithoutTextDialog = view.findViewById<View>(R.id.left_aligned_without_text_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_aligned_without_title_dialog
            val leftAlignedWithoutTitleDialog = view.findViewById<View>(R.id.left_aligned_without_title_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_full_dialog
            val leftFullDialog = view.findViewById<View>(R.id.left_full_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_without_any_button_dialog
            val leftWithoutAnyButtonDialog = view.findViewById<View>(R.id.left_without_any_button_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_without_cancel_dialog
            val leftWithoutCancelDialog = view.findViewById<View>(R.id.left_without_cancel_dialog) as GarrorioButton? ?: return@run
            id = R.id.left_without_confirm_dialog
            val leftWithoutConfirmDialog = view.findViewById<View>(R.id.left_without_confirm_dialog) as GarrorioButton? ?: return@run
            id = R.id.linearLayout
            val linearLayout = view.findViewById<View>(R.id.linearLayout) as LinearLayout? ?: return@run
            id = R.id.toolbar
            val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar? ?: return@run
            id = R.id.toolbarTitle
            view.findViewById<View>(R.id.toolbarTitle) as TextView? ?: return@run
            // The root must be a ScrollView, or this cast throws ClassCastException; the arguments
            // are positional and most share one type, so their order must match the binding
            // constructor.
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
            // Insets are applied to the inner linear layout, not to the scrolling root.
            linearLayout.applyInsetter(ApplyInsetsBlockAlt())
            binding = inflated
            // Content is set only on this success path.
            setContentView(view)
            // Returning here skips the exception below.
            return
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clears every listener set in onResume (the 16 buttons plus the toolbar navigation), so none
     * can fire while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        binding.centeredFullDialog.setOnClickListener(null)
        binding.leftFullDialog.setOnClickListener(null)
        binding.centeredWithoutIconDialog.setOnClickListener(null)
        // The toolbar is cleared through its navigation listener, not through a view click
        // listener.
        binding.toolbar.setNavigationOnClickListener(null)
        binding.centeredWithoutTextDialog.setOnClickListener(null)
        binding.centeredWithTitleAndTextAsStringDialog.setOnClickListener(null)
        binding.leftAlignedWithoutIconDialog.setOnClickListener(null)
        binding.leftAlignedWithoutTextDialog.setOnClickListener(null)
        binding.leftAlignedWithoutTitleDialog.setOnClickListener(null)
        binding.centeredWithoutTitleDialog.setOnClickListener(null)
        binding.centeredWithoutConfirmDialog.setOnClickListener(null)
        binding.centeredWithoutCancelDialog.setOnClickListener(null)
        binding.centeredWithoutAnyButtonDialog.setOnClickListener(null)
        binding.leftWithoutConfirmDialog.setOnClickListener(null)
        binding.leftWithoutCancelDialog.setOnClickListener(null)
        binding.leftWithoutAnyButtonDialog.setOnClickListener(null)
        binding.leftAlignedWithTitleAndTextAsStringDialog.setOnClickListener(null)
    }

    /**
     * Listeners are created again on every resume because onPause removed them.
     */
    override fun onResume() {
        super.onResume()
        val toolbar = binding.toolbar
        // The toolbar is made the action bar before supportActionBar is read; the safe call skips
        // the up-button setting if no action bar is returned.
        initAsActionBar(toolbar)
        val actionBar = supportActionBar
        // The up arrow is shown when isTablet() is false and hidden when it is true.
        actionBar?.setDisplayHomeAsUpEnabled(!isTablet())
        // Each target gets this activity and an integer from 0 to 16, and no value repeats across
        // the 17 targets.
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
