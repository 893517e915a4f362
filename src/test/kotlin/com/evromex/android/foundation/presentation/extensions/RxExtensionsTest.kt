/*
 * Checks two Rx extensions on Single: applyLoadingView passes each loading change to a callback,
 * and applyErrorView drives an ErrorView. Each test records the calls in a list and compares the
 * whole sequence, so both the order and the number of calls are asserted.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.ErrorView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class RxExtensionsTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val loading = mutableListOf<Boolean>()

    @Test
    fun theLoadingViewIsHiddenWhenTheCallIsDisposedBeforeItsResult() {
        val pending = SingleSubject.create<String>()
        val subscription = pending.applyLoadingView { loading += it }.subscribe()
        assertEquals(listOf(true), loading)
        subscription.dispose()
        assertEquals(listOf(true, false), loading)
    }

    @Test
    fun anEarlierErrorIsClearedWhenTheNextCallSucceeds() {
        val shown = mutableListOf<String>()
        val errorView = object : ErrorView {
            override fun showError(error: Throwable) { shown += "error: ${error.message}" }
            override fun hideError() { shown += "hidden" }
        }
        // The empty error handler keeps the failure away from RxJavaPlugins, so only the ErrorView
        // sees it.
        Single.error<String>(IllegalStateException("offline")).applyErrorView(errorView).subscribe({}, {})
        Single.just("recipes").applyErrorView(errorView).subscribe()
        assertEquals(listOf("error: offline", "hidden"), shown)
    }
}
