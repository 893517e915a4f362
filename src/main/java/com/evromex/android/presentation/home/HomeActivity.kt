/*
 * Declares the home screen's Kotlin side, which holds the presenter lookup, helper objects and
 * state fields. getPresenter, the four lifecycle callbacks and four other methods are external,
 * bound to native implementations when the class is initialized. The lazy presenter lookup
 * resolves a HomePresenter with the activity as its parameter.
 */
package com.evromex.android.presentation.home

import ApplicazioniCR0.ApplicazioniCR
import ApplicazioniCR0.hidden.Hidden0

import a_plugin.ActivityHelper
import a_plugin.ActivityHolder
import a_plugin.BasePresenter
import a_plugin.HomePresenter
import a_plugin.PluginListener
import a_plugin.StartObserver

import android.os.Bundle
import android.os.Parcelable

import androidx.viewbinding.ViewBinding

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.badge.BadgeDrawable as NavigationBadgeDrawable

import org.koin.core.parameter.parametersOf

/**
 * Home screen; its methods are implemented in native code.
 */
class HomeActivity : MvpActivity(), ActivityHolder, PluginListener {

    /**
     * These fields start as null and are not assigned by any Kotlin code in this class.
     */
    var binding: ViewBinding? = null
    var pendingId: Int? = null
    var primaryDialog: NavigationBadgeDrawable? = null
    var secondaryDialog: NavigationBadgeDrawable? = null

    /**
     * The presenter is resolved lazily and once, with the screen as its parameter.
     */
    val presenter: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinPresenterResolver(this, null) { parametersOf(this) })

    /**
     * Both helpers and the observer receive the activity during construction, before onCreate
     * runs.
     */
    val firstHelper = ActivityHelper(this)
    val secondHelper = ActivityHelper(this)
    val helper = StartObserver(this, 1)

    external override fun getPresenter(): BasePresenter

    external fun h0(requestCode: Int): NavigationBadgeDrawable

    external fun i0(): HomePresenter

    external fun j0(first: NavigationBadgeDrawable, second: NavigationBadgeDrawable, code: Int, data: Parcelable?): Boolean

    external fun k0(newDialog: NavigationBadgeDrawable, requestId: Int)

    external override fun onCreate(savedInstance: Bundle?)

    external override fun onDestroy()

    external override fun onPause()

    external override fun onResume()

    companion object {
        // registers the native implementations of this class's methods
        init {
            // Runs once when the class is initialized, before any instance exists, so the external
            // methods are bound before onCreate is called; an external method left unbound throws
            // UnsatisfiedLinkError when called.
            ApplicazioniCR.registerNativesForClass(1, HomeActivity::class.java)
            Hidden0.special_clinit_1_100(HomeActivity::class.java)
        }
    }
}
