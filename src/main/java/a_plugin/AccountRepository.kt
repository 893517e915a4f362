package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * The account service as the sign-in screens use it.
 */
interface AccountRepository {
    /**
     * The address of the sign-in page of a new authorization code grant; the web sign-in and the
     * registration open it.
     */
    fun getCodeGrant(): Single<String>

    /**
     * Exchanges the code that the sign-in page's redirect carries for the tokens of a new session.
     */
    fun exchangeCode(code: String): Single<ShoppingListState>

    /** Signs a user in by user name and password (the sign-in form's password grant): the new session's tokens. */
    fun signIn(username: String, password: String): Single<ShoppingListState>
}
