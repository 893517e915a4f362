/*
 * Tests how TokenStorage loads a session from the "globalSharedPreferences" file and how the
 * Application ends that session. storeSession writes the per-field keys directly, optionally with
 * a version, and commits them. The tests then call loadTokens, the Application's execute and
 * logout, and ValidateTokenUseCase. After a logout, loading succeeds again only for tokens whose
 * version comes from storage.nextVersion(), or for tokens saved through saveTokens.
 */
package a_plugin

import android.content.Context
import com.evromex.android.presentation.EvromexApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The stored session: loaded from the app's preferences, ended by the Application's logout.
@RunWith(RobolectricTestRunner::class)
class TokenStorageTest {

    private val app get() = RuntimeEnvironment.getApplication() as EvromexApplication
    /**
     * As a getter, this asks the global Koin anew on each use.
     */
    private val storage get() = GlobalContext.get().get<TokenStorage>()

    /**
     * A null version leaves tokens_key_version unwritten; commit writes synchronously, so the next
     * loadTokens sees the keys.
     */
    private fun storeSession(version: Long?) {
        app.getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("tokens_key_access_token", "access")
            .putString("tokens_key_refresh_token", "refresh")
            .putString("tokens_key_expires_at", (System.currentTimeMillis() + 3_600_000).toString())
            .putString("tokens_key_login_type", "CODE_GRANT")
            .apply { if (version != null) putString("tokens_key_version", version.toString()) }
            .commit()
    }

    @Test
    fun aStoredSessionLastsUntilLogout() = runBlocking {
        storeSession(version = 1)
        val tokens = (storage.loadTokens() as Outcome.Success).value
        assertEquals(AuthFlowType.CODE_GRANT, tokens.loginType)
        assertTrue(GlobalContext.get().get<ValidateTokenUseCase>().execute().blockingGet())

        // execute returns false here, and afterwards loading fails on the missing access token
        // key.
        assertFalse(app.execute().blockingGet())
        assertEquals(Outcome.Failure.MappedFailure(NoSavedTokens("tokens_key_access_token")), storage.loadTokens())
        assertFalse(GlobalContext.get().get<ValidateTokenUseCase>().execute().blockingGet())

        // Signed in again, the new session is stored past the logout.
        storage.saveTokens(tokens)
        // saveTokens after the logout stores a session that loads back equal to the one first
        // loaded.
        assertEquals(tokens, (storage.loadTokens() as? Outcome.Success)?.value)
    }

    @Test
    fun tokensNotNewerThanTheLogoutStayInvalid() = runBlocking {
        storeSession(version = 1)
        app.logout().blockingAwait()

        // Version 2 still counts as not newer than the logout, and neither does a session with no
        // version.
        storeSession(version = 2)
        assertEquals(Outcome.Failure.MappedFailure(NoSavedTokens("tokens_key_invalidated")), storage.loadTokens())
        storeSession(version = null)
        assertEquals(Outcome.Failure.MappedFailure(NoSavedTokens("tokens_key_invalidated")), storage.loadTokens())
        // nextVersion gives a version past the logout, so these tokens load.
        storeSession(version = storage.nextVersion())
        assertTrue(storage.loadTokens() is Outcome.Success)

        // A snapshot, read before the per-field keys, at the logout's version stays invalid as well.
        val prefs = app.getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE)
        // This reads the logout's marker raw, to put it in the snapshot as its version.
        val marker = prefs.getString("tokens_key_invalidated", null)
        prefs.edit().putString("tokens_key_snapshot", """{"version":$marker,"accessToken":"a","refreshToken":"r","expiresAt":1,"sessionToken":null,"loginType":"CODE_GRANT"}""").commit()
        // The per-field session written at the nextVersion version is still stored, so this
        // failure comes from the snapshot alone.
        assertEquals(Outcome.Failure.MappedFailure(NoSavedTokens("tokens_key_invalidated")), storage.loadTokens())
    }
}
