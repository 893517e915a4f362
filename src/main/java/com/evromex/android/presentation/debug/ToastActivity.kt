/*
 * Builds a debug screen whose buttons each show a toast through a ToastClickListener. onCreate
 * inflates the layout and looks up every required view in a fixed order. It then either packs the
 * views into a ToastActivityBinding and sets the content, or throws with the name of the first
 * missing view. onResume wires the toolbar navigation and ten buttons, and onPause clears all
 * eleven again, so clicks are handled only between resume and pause. The presenter is resolved
 * lazily from Koin with the activity as its parameter.
 */
package com.evromex.android.presentation.debug

import a_plugin.ApplyInsetsBlockAlt
import a_plugin.BasePresenter
import a_plugin.ToastActivityBinding
import a_plugin.ToastClickListener
import a_plugin.ViewPresenter2
import a_plugin.initAsActionBar
import a_plugin.isTablet
import a_plugin.setupTransparentStatusBar

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import dev.chrisbanes.insetter.applyInsetter
import org.koin.core.parameter.parametersOf

/**
 * Debug screen with buttons that show the different toast messages.
 */
class ToastActivity : MvpActivity() {

    /**
     * Resolution waits for the first getPresenter call; the synchronized mode makes concurrent
     * first calls share one lookup, and later calls return the same instance. Inside the lambda,
     * this is the activity, so the presenter receives the screen as its parameter.
     */
    val presenter: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinPresenterResolver(this, null) { parametersOf(this) })

    /**
     * Assigned only at the very end of a successful onCreate; onResume and onPause can rely on it
     * because onCreate throws instead of returning when any view is missing.
     */
    lateinit var binding: ToastActivityBinding

    /**
     * The lazy value is typed Any, so it is cast here; the resolver asks Koin for a
     * ViewPresenter2, which is what makes this cast hold.
     */
    override fun getPresenter(): BasePresenter = presenter.value as ViewPresenter2

    override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate, so the status bar setup is in place before the base
        // activity's own creation steps.
        setupTransparentStatusBar()
        super.onCreate(bundle)
        // Inflated without a parent and not attached; the root is attached later by
        // setContentView, only after every view is found.
        val view = layoutInflater.inflate(R.layout.toast_activity, null, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.appBarLayout
        // Each step sets id before its lookup and nests deeper only when the view is found. For
        // example, if the app bar and errorToastButton exist but errorWithoutIconToastButton does
        // not, id ends as R.id.errorWithoutIconToastButton and the exception names it. The app bar
        // is only checked for presence and is not kept in the binding.
        if ((view.findViewById<View>(R.id.appBarLayout) as AppBarLayout?) != null) {
            id = R.id.errorToastButton
            val errorToastButton = view.findViewById<View>(R.id.errorToastButton) as GarrorioButton?
            if (errorToastButton != null) {
                id = R.id.errorWithoutIconToastButton
                val errorWithoutIconToastButton =
                    view.findViewById<View>(R.id.errorWithoutIconToastButton) as GarrorioButton?
                if (errorWithoutIconToastButton != null) {
                    id = R.id.linearLayout
                    val linearLayout = view.findViewById<View>(R.id.linearLayout) as LinearLayout?
                    if (linearLayout != null) {
                        id = R.id.multiLineSuccessToastButton
                        val multiLineSuccessToastButton =
                            view.findViewById<View>(R.id.multiLineSuccessToastButton) as GarrorioButton?
                        if (multiLineSuccessToastButton != null) {
                            id = R.id.multiLineSuccessWithoutIconToastButton
                            val multiLineSuccessWithoutIconToastButton =
                                view.findViewById<View>(R.id.multiLineSuccessWithoutIconToastButton) as GarrorioButton?
                            if (multiLineSuccessWithoutIconToastButton != null) {
                                id = R.id.neutralToastButton
                                val neutralToastButton =
                                    view.findViewById<View>(R.id.neutralToastButton) as GarrorioButton?
                                if (neutralToastButton != null) {
                                    id = R.id.neutralWithoutIconToastButton
                                    val neutralWithoutIconToastButton =
                                        view.findViewById<View>(R.id.neutralWithoutIconToastButton) as GarrorioButton?
                                    if (neutralWithoutIconToastButton != null) {
                                        id = R.id.successToastButton
                                        val successToastButton =
                                            view.findViewById<View>(R.id.successToastButton) as GarrorioButton?
                                        if (successToastButton != null) {
                                            id = R.id.successWithoutIconToastButton
                                            val successWithoutIconToastButton =
                                                view.findViewById<View>(R.id.successWithoutIconToastButton) as GarrorioButton?
                                            if (successWithoutIconToastButton != null) {
                                                id = R.id.toolbar
                                                val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar?
                                                if (toolbar != null) {
                                                    id = R.id.toolbarTitle
                                                    // Like the app bar, the toolbar title is required to
                                                    // be present but is not stored in the binding.
                                                    if ((view.findViewById<View>(R.id.toolbarTitle) as TextView?) != null) {
                                                        id = R.id.warningToastButton
                                                        val warningToastButton =
                                                            view.findViewById<View>(R.id.warningToastButton) as GarrorioButton?
                                                        if (warningToastButton != null) {
                                                            id = R.id.warningWithoutIconToastButton
                                                            val warningWithoutIconToastButton =
                                                                view.findViewById<View>(R.id.warningWithoutIconToastButton) as GarrorioButton?
                                                            if (warningWithoutIconToastButton != null) {
                                                                // The root must be a ScrollView; any other root type
                                                                // fails here with ClassCastException rather than
                                                                // with the missing-view error below.
                                                                val root = view as ScrollView
                                                                // The binding takes the root and the twelve stored
                                                                // views by position in this order, so a change to
                                                                // the layout's views must keep this argument list in
                                                                // step.
                                                                val binding = ToastActivityBinding(
                                                                    root, errorToastButton,
                                                                    errorWithoutIconToastButton, linearLayout,
                                                                    multiLineSuccessToastButton,
                                                                    multiLineSuccessWithoutIconToastButton,
                                                                    neutralToastButton, neutralWithoutIconToastButton,
                                                                    successToastButton, successWithoutIconToastButton,
                                                                    toolbar, warningToastButton,
                                                                    warningWithoutIconToastButton
                                                                )
                                                                // Insets are applied to the inner linear layout, not
                                                                // to the scroll view root.
                                                                linearLayout.applyInsetter(ApplyInsetsBlockAlt())
                                                                // Assigned before setContentView, so the property is
                                                                // initialized by the time any later callback reads
                                                                // it.
                                                                this.binding = binding
                                                                setContentView(root)
                                                                // This early return is the only path that avoids the
                                                                // throw below.
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id always holds one of the layout's own
        // ids, so the name lookup resolves.
        val resourceName = view.resources.getResourceName(id)
        // The screen cannot start without every view, so creation ends here with the missing
        // view's full resource name in the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Listeners are attached on every resume as new objects and removed in onPause, so taps reach
     * them only while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        val toolbar = binding.toolbar
        // The toolbar is made the action bar before supportActionBar is read on the next line.
        initAsActionBar(toolbar)
        // The up arrow shows on phones and is hidden on tablets; the ?. skips this when there is
        // no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTablet())
        // the index selects the action the listener runs
        binding.toolbar.setNavigationOnClickListener(ToastClickListener(this, 2))
        // The indices 0 to 10 are each used once and do not follow the button order; for example,
        // the toolbar uses 2 and the neutral button without icon uses 0. Moving a button must keep
        // its index.
        binding.successToastButton.setOnClickListener(ToastClickListener(this, 4))
        binding.successWithoutIconToastButton.setOnClickListener(ToastClickListener(this, 5))
        binding.multiLineSuccessToastButton.setOnClickListener(ToastClickListener(this, 6))
        binding.multiLineSuccessWithoutIconToastButton.setOnClickListener(ToastClickListener(this, 7))
        binding.errorToastButton.setOnClickListener(ToastClickListener(this, 8))
        binding.errorWithoutIconToastButton.setOnClickListener(ToastClickListener(this, 9))
        binding.neutralToastButton.setOnClickListener(ToastClickListener(this, 10))
        binding.neutralWithoutIconToastButton.setOnClickListener(ToastClickListener(this, 0))
        binding.warningToastButton.setOnClickListener(ToastClickListener(this, 1))
        binding.warningWithoutIconToastButton.setOnClickListener(ToastClickListener(this, 3))
    }

    /**
     * Clears the same eleven views wired in onResume, so the paused activity holds no click
     * handlers; a view added in onResume needs a matching line here.
     */
    override fun onPause() {
        super.onPause()
        binding.toolbar.setNavigationOnClickListener(null)
        binding.successToastButton.setOnClickListener(null)
        binding.successWithoutIconToastButton.setOnClickListener(null)
        binding.multiLineSuccessToastButton.setOnClickListener(null)
        binding.multiLineSuccessWithoutIconToastButton.setOnClickListener(null)
        binding.errorToastButton.setOnClickListener(null)
        binding.errorWithoutIconToastButton.setOnClickListener(null)
        binding.neutralToastButton.setOnClickListener(null)
        binding.neutralWithoutIconToastButton.setOnClickListener(null)
        binding.warningToastButton.setOnClickListener(null)
        binding.warningWithoutIconToastButton.setOnClickListener(null)
    }
}
