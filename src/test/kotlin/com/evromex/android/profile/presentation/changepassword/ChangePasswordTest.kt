package com.evromex.android.profile.presentation.changepassword

import a_plugin.EnvironmentStateStore
import a_plugin.ResetPasswordViewModel
import android.os.Looper
import com.evromex.android.put
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.URL

/**
 * Change password through the app's view model (nothing in the tree starts its screen) on the
 * stand-in server's profile area.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    private val server = StandInServer().start()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun viewModel() = GlobalContext.get().get<ResetPasswordViewModel>().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theResetLinkGoesToTheProfilesAddressAndTheScreenCloses() {
        server.put("/profile/user", """{"email":"cook@example.com"}""")
        val viewModel = viewModel()
        assertEquals("cook@example.com", viewModel.state.value.userName)

        viewModel.onChangePasswordTapped()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("""{"email":"cook@example.com"}""", URL(server.baseUrl + "/profile/password-reset").readText())
        // With the cookie the reset service asks for.
        assertEquals(listOf("vrkPreAccessGranted=true"), server.requestHeaders[server.requests.indexOf("POST /profile/password-reset")]["Cookie"])
        assertEquals(R.string.tmde_mobile_profile_change_password_success, viewModel.state.value.successToastMessage)
        assertTrue(viewModel.state.value.shouldFinish)
    }

    // Without an address, none stored or one unset (null: no reset goes to "null"), nothing is sent and an error shows.
    @Test
    fun withoutAnAddressNothingIsSentAndAnErrorShows() {
        for (profile in listOf(null, """{"email":null}""")) {
            profile?.let { server.put("/profile/user", it) }
            val viewModel = viewModel()
            assertEquals(null, viewModel.state.value.userName)

            viewModel.onChangePasswordTapped()
            shadowOf(Looper.getMainLooper()).idle()

            assertFalse(server.requests.any { it.startsWith("POST /profile/password-reset") })
            assertEquals(R.string.tmde_mobile_error_default_title, viewModel.state.value.errorToastMessage)
            assertFalse(viewModel.state.value.shouldFinish)
        }
    }

    // A reset the server does not take shows the change password error, keeps the screen open and the button usable again.
    @Test
    fun aFailedResetShowsTheChangePasswordError() {
        server.put("/profile/user", """{"email":"cook@example.com"}""")
        val viewModel = viewModel()
        server.stop()

        viewModel.onChangePasswordTapped()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.string.tmde_mobile_profile_change_password_error, viewModel.state.value.errorToastMessage)
        assertFalse(viewModel.state.value.shouldFinish)
        assertFalse(viewModel.state.value.buttonLoading)
    }
}
