package com.evromex.android.presentation

import a_plugin.ValidateTokenUseCase
import a_plugin.ValidateTokenUseCaseImpl
import android.content.Context
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EvromexApplicationTest {

    private val app get() = RuntimeEnvironment.getApplication() as EvromexApplication

    @Test
    fun aFailureOnTheSessionLogsOutThenReachesTheSubscriber() {
        val session = app.getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE)
        session.edit().putString(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN, "token").commit()

        app.errorHandler().handle(Single.error<Boolean>(IllegalStateException("401"))).test()
            .assertError(IllegalStateException::class.java)
        assertFalse(session.contains(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN))
    }

    @Test
    fun reloadingTheConfigurationBuildsTheDefinitionsAgain() {
        val before = GlobalContext.get().get<ValidateTokenUseCase>()
        app.reloadConfiguration().blockingAwait()
        assertNotSame(before, GlobalContext.get().get<ValidateTokenUseCase>())
    }
}
