package a_plugin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The session as the My goals demo follows it (written from its caller, `DemoViewModel`):
 * [authFlow] gives the stored session's tokens, a failure when none are stored.
 */
interface TokenRepository {
    val authFlow: Flow<Outcome<ShoppingListState>>
}

/** Reads the session the app stores ([TokenStorage]) when collected. */
internal class StoredTokenRepository(private val tokenStorage: TokenStorage) : TokenRepository {
    override val authFlow: Flow<Outcome<ShoppingListState>> = flow { emit(tokenStorage.loadTokens()) }
}
