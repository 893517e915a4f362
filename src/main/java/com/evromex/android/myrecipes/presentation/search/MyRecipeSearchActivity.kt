/*
 * Hosts the recipe search screen: the status bar is made transparent before super.onCreate, then
 * the container layout is set and the search fragment is placed in it.
 */
package com.evromex.android.myrecipes.presentation.search

import a_plugin.ViewPresenter2
import a_plugin.setupTransparentStatusBar

import android.os.Bundle

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyRecipeSearchActivity : MvpActivity() {

    private val viewPresenter: ViewPresenter2 by inject { parametersOf(this) }

    override fun getPresenter(): ViewPresenter2 = viewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_activity_layout)
        // Only on first creation, because after a restore the system re-creates the fragment
        // itself, and replacing it would drop the restored fragment's state.
        if (savedInstanceState == null) {
            replaceFragment(this, MyRecipeSearchFragment())
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
