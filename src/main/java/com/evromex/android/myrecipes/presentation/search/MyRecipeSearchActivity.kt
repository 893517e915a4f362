package com.evromex.android.myrecipes.presentation.search

import a_plugin.ActionThunk2
import a_plugin.ActivityPresenter
import a_plugin.ActivityThemeHelper
import a_plugin.Exceptions

import android.os.Bundle

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

import kotlin.LazyThreadSafetyMode

class MyRecipeSearchActivity : MvpActivity() {

    override val presenter: ActivityPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Exceptions.scopeOf(this).get(ActivityPresenter::class, null, ActionThunk2(this, 25)) as ActivityPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so whatever it changes is in place before
        // the layout is inflated.
        ActivityThemeHelper.apply(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_activity_layout)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would show two copies.
        if (savedInstanceState == null) {
            replaceFragment(MyRecipeSearchFragment())
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
