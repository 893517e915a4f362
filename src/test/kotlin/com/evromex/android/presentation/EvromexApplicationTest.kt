/*
 * Checks three behaviours of EvromexApplication. Its error handler removes the stored access token
 * when a Single fails and still passes the error on. Its RxJava error hook handles an
 * undeliverable error differently from any other error. reloadConfiguration makes Koin return a
 * new ValidateTokenUseCase instance.
 */
package com.evromex.android.presentation

import a_plugin.ValidateTokenUseCase
import a_plugin.ValidateTokenUseCaseImpl
import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.InterruptedIOException

@RunWith(RobolectricTestRunner::class)
class EvromexApplicationTest {

    private val app get() = RuntimeEnvironment.getApplication() as EvromexApplication

    @Test
    fun aFailureOnTheSessionLogsOutThenReachesTheSubscriber() {
        val session = app.getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE)
        // commit writes synchronously, so the token is stored before the handler runs.
        session.edit().putString(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN, "token").commit()

        // The error must still reach the test subscriber after the token has been removed.
        app.errorHandler().handle(Single.error<Boolean>(IllegalStateException("401"))).test()
            .assertError(IllegalStateException::class.java)
        assertFalse(session.contains(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN))
    }

    // A screen left mid-request interrupts its io thread: that undeliverable error is logged, any other still reaches the
    // thread's handler (on a device, the app's end).
    @Test
    fun onlyAnUndeliverableErrorIsKeptFromTheThreadsHandler() {
        val reached = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Swaps the current thread's handler to collect what RxJavaPlugins passes on; finally puts
        // the old one back even if onError throws.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, error -> reached += error }
        try {
            RxJavaPlugins.onError(UndeliverableException(InterruptedIOException()))
            RxJavaPlugins.onError(IllegalStateException("bug"))
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // distinct() allows the bug to arrive one or more times; only its class may appear, with
        // no UndeliverableException among them.
        assertEquals(listOf(IllegalStateException::class.java), reached.map { it.javaClass }.distinct())
    }

    @Test
    fun reloadingTheConfigurationBuildsTheDefinitionsAgain() {
        val before = GlobalContext.get().get<ValidateTokenUseCase>()
        // blockingAwait waits for the reload to finish before the graph is read again.
        app.reloadConfiguration().blockingAwait()
        // assertNotSame compares identity, so a new instance passes even if it equals the old one.
        assertNotSame(before, GlobalContext.get().get<ValidateTokenUseCase>())
    }
}
