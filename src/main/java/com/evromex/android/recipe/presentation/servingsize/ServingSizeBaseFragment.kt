package com.evromex.android.recipe.presentation.servingsize

import a_plugin.ScrollUtils
import a_plugin.ViewClickListener
import a_plugin.applyToolbarInsets
import a_plugin.setupToolbar
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R

abstract class ServingSizeBaseFragment : MvpFragment() {

    /**
     * Clears the navigation and scroll listeners that e0 sets.
     */
    override fun d0() {
        super.d0()
        toolbar?.setNavigationOnClickListener(null)
        view?.findViewById<ScrollView>(R.id.scrollContainer)?.setOnScrollChangeListener(null)
    }

    override fun e0() {
        super.e0()
        toolbar?.setNavigationOnClickListener(ViewClickListener(this, 4))

        view?.also { view ->
            (view.findViewById<AppBarLayout>(R.id.appbar) to view.findViewById<ScrollView>(R.id.scrollContainer)).also { (appBar, scrollContainer) ->
                if (appBar != null && scrollContainer != null) {
                    ScrollUtils.bindAppBarToScroll(appBar, scrollContainer, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<AppBarLayout>(R.id.appbar)?.e()
        (activity as MvpActivity).also { activity ->
            toolbar?.also {
                activity.setupToolbar(it)
            }
            activity.W()?.p()
        }
        toolbar?.also {
            it.applyToolbarInsets()
        }
    }

    /**
     * Looked up on every access. It is null before the view exists, after it is gone, or when the
     * layout has no toolbar.
     */
    val toolbar: MaterialToolbar?
        get() = view?.findViewById(R.id.toolbar)
}
