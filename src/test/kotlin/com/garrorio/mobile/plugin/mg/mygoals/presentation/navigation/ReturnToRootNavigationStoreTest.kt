package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation

import com.evromex.android.presentation.EvromexApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The screen that asks to go back to the root and the one that consumes the request get the store
// from the Koin graph that the Application starts, and see one flag.
@RunWith(RobolectricTestRunner::class)
class ReturnToRootNavigationStoreTest {

    @Test
    fun theStartedGraphSharesOneReturnToRootFlag() {
        check(RuntimeEnvironment.getApplication() is EvromexApplication)
        val requester = GlobalContext.get().get<ReturnToRootNavigationStore>()
        val consumer = GlobalContext.get().get<ReturnToRootNavigationStore>()

        requester.requestReturnToRoot()
        assertTrue(consumer.shouldReturnToRoot.value)
        consumer.consumeReturnToRoot()
        assertFalse(requester.shouldReturnToRoot.value)
    }
}
