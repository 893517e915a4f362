/*
 * Gives serving-size fragments shared toolbar and app-bar handling. onViewCreated installs the
 * toolbar on the host activity, onResume attaches back navigation and scroll linking, and onPause
 * clears both listeners again.
 */
package com.evromex.android.recipe.presentation.servingsize

import a_plugin.ScrollUtils
import a_plugin.applyToolbarInsets
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R

abstract class ServingSizeBaseFragment : MvpFragment() {

    override fun onPause() {
        super.onPause()
        toolbar?.setNavigationOnClickListener(null)
        // Clearing these here pairs with onResume, which sets them again each time.
        view?.findViewById<ScrollView>(R.id.scrollContainer)?.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        toolbar?.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        view?.also { view ->
            (view.findViewById<AppBarLayout>(R.id.appbar) to view.findViewById<ScrollView>(R.id.scrollContainer)).also { (appBar, scrollContainer) ->
                if (appBar != null && scrollContainer != null) {
                    ScrollUtils.linkScrolling(appBar, scrollContainer, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true)
        (activity as MvpActivity).also { activity ->
            toolbar?.also {
                activity.setupToolbar(it)
            }
            activity.supportActionBar?.hide()
        }
        toolbar?.also {
            it.applyToolbarInsets()
        }
    }

    /**
     * Looked up on each access; it is null while the fragment has no view.
     */
    val toolbar: MaterialToolbar?
        get() = view?.findViewById(R.id.toolbar)
}
