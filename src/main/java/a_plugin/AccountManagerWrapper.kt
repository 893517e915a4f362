/*
 * Reads and writes sign-in data held by Android's AccountManager for the first account of a given
 * type. Every property and method looks the account up again and wraps it in a fresh
 * AccountSession. That session stores the access token as the auth token of type "access_token"
 * and keeps every other value as user data keyed by UserDataKey. Most accessors throw
 * RuntimeException when no account exists, while authState yields null instead. AuthState holds a
 * snapshot of all these values, and saveAuthState writes one back in a single edit.
 */
package a_plugin

import a_plugin.UserDataKey.*
import android.accounts.Account
import android.accounts.AccountManager

class AccountManagerWrapper
  constructor(
    val accountManagerLazy: Lazy<AccountManager>,
    val accountType: String,
  ) {
  val lazyValue = lazy(ValueFactory(2))

  val callback = WrapperCallback(this, 2)

  val accountManager: AccountManager
    get() = accountManagerLazy.value

  // Null when no account of accountType is registered; when there are several, only the first one
  // returned is used.
  val account: Account?
    get() = accountManager.getAccountsByType(accountType).firstOrNull()

  // Recomputed on each read, so a removed or newly added account is seen at once; throws instead
  // of returning null.
  private val session: AccountSession
    get() = AccountSession(accountManager, account ?: throw RuntimeException("account doesn't exist"))

  val accessToken: String
    get() = session.readAccessToken() ?: throw RuntimeException("invalid access token")
  // An empty stored string is rejected the same way as a missing one.
  val refreshToken: String
    get() = session.getUserData(REFRESH_TOKEN)?.takeIf { it.isNotEmpty() }
      ?: throw RuntimeException("invalid refresh token")
  val loginType: String?
    get() = session.getUserData(LOGIN_TYPE)
  val webSessionToken: String?
    get() = session.getUserData(WEBSESSION_TOKEN)

  // Unlike the other accessors, this returns null instead of throwing when no account exists.
  val authState: AuthState?
    get() = account?.let { AccountSession(accountManager, it) }?.run {
      // Blocks the calling thread; any exception is swallowed, so a failed fetch gives a null
      // token and accessTokenCaptured false rather than an error.
      val token = kotlin.runCatching { accountManager.blockingGetAuthToken(account, "access_token", false) }.getOrNull()
      AuthState(
            token,
        token != null,
        getUserData(ACCESS_TOKEN_EXPIRATION_TIMESTAMP_MILLIS),
            getUserData(REFRESH_TOKEN),
            getUserData(WEBSESSION_TOKEN),
            getUserData(LOGIN_TYPE),
            getUserData(EMAIL),
            getUserData(FAMILY_NAME),
            getUserData(GIVEN_NAME),
            getUserData(DCID),
        getUserData(ROLES),
        )
    }

  fun setAccessToken(accessToken: String) {
    session.setAuthToken(accessToken)
  }

  fun setRefreshToken(refreshToken: String) {
    session.edit { setUserData(REFRESH_TOKEN, refreshToken) }
  }

  fun setWebSessionToken(webSessionToken: String) {
    session.edit { setUserData(WEBSESSION_TOKEN, webSessionToken) }
  }

  fun setLoginType(loginType: String) {
    session.edit { setUserData(LOGIN_TYPE, loginType) }
  }

  // User data is written first and the auth token after it; a null loginType leaves any stored
  // login type unchanged.
  fun updateAuth(auth: TokenScope, webSessionToken: String, loginType: String?) {
    session.apply {
      edit {
        setUserData(REFRESH_TOKEN, auth.refreshToken)
        setUserData(WEBSESSION_TOKEN, webSessionToken)
        loginType?.let { setUserData(LOGIN_TYPE, it) }
      }
      setAuthToken(auth.token)
    }
  }

  // The access token is replaced only when the state says it was captured, otherwise the stored
  // token is kept; every user data key is still written, so a null authState passes null for all
  // of them.
  fun saveAuthState(authState: AuthState?) {
    session.apply {
      authState?.takeIf { it.accessTokenCaptured }?.let { setAuthToken(it.accessToken) }
      edit {
        setUserData(ACCESS_TOKEN_EXPIRATION_TIMESTAMP_MILLIS, authState?.accessTokenExpirationTimestampMillis)
        setUserData(REFRESH_TOKEN, authState?.refreshToken)
        setUserData(WEBSESSION_TOKEN, authState?.webSessionToken)
        setUserData(LOGIN_TYPE, authState?.loginType)
        setUserData(EMAIL, authState?.email)
        setUserData(FAMILY_NAME, authState?.familyName)
        setUserData(GIVEN_NAME, authState?.givenName)
        setUserData(DCID, authState?.dcid)
        setUserData(ROLES, authState?.roles)
      }
    }
  }

  // Throws before block runs if no account exists.
  fun <T> withAccount(block: (AccountSession) -> T): T {
    return session.let(block)
  }

  // Removes every account of accountType; a failed removal is accepted only if the account's name
  // no longer appears in a fresh listing, otherwise check throws IllegalStateException.
  fun removeAllAccounts() {
    accountManager.getAccountsByType(accountType).forEach { account ->
      if (!accountManager.removeAccountExplicitly(account)) {
        check(accountManager.getAccountsByType(accountType).none { it.name == account.name }) {
          "Unable to remove account ${account.name}"
        }
      }
    }
  }

  // Snapshot of one account's stored values; equality and hashing cover all eleven fields.
  class AuthState(
    val accessToken: String?,
    val accessTokenCaptured: Boolean,
    val accessTokenExpirationTimestampMillis: String?,
    val refreshToken: String?,
    val webSessionToken: String?,
    val loginType: String?,
    val email: String?,
    val familyName: String?,
    val givenName: String?,
    val dcid: String?,
  val roles: String?,
  ) {
  override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other !is AuthState) return false

  if (accessToken != other.accessToken) return false
  if (accessTokenCaptured != other.accessTokenCaptured) return false
  if (accessTokenExpirationTimestampMillis != other.accessTokenExpirationTimestampMillis) return false
  if (refreshToken != other.refreshToken) return false
  if (webSessionToken != other.webSessionToken) return false
  if (loginType != other.loginType) return false
  if (email != other.email) return false
  if (familyName != other.familyName) return false
  if (givenName != other.givenName) return false
  if (dcid != other.dcid) return false
  return roles == other.roles
  }

  /**
   * Null fields contribute 0, which keeps the hash consistent with equals, where two nulls count
   * as equal.
   */
  override fun hashCode(): Int {
  var result = accessToken?.hashCode() ?: 0
  result = 31 * result + accessTokenCaptured.hashCode()
  result = 31 * result + (accessTokenExpirationTimestampMillis?.hashCode() ?: 0)
  result = 31 * result + (refreshToken?.hashCode() ?: 0)
  result = 31 * result + (webSessionToken?.hashCode() ?: 0)
  result = 31 * result + (loginType?.hashCode() ?: 0)
  result = 31 * result + (email?.hashCode() ?: 0)
  result = 31 * result + (familyName?.hashCode() ?: 0)
  result = 31 * result + (givenName?.hashCode() ?: 0)
  result = 31 * result + (dcid?.hashCode() ?: 0)
  result = 31 * result + (roles?.hashCode() ?: 0)
  return result
  }

  override fun toString(): String {
  return "AuthState(accessToken=$accessToken, accessTokenCaptured=$accessTokenCaptured" +
    ", accessTokenExpirationTimestampMillis=$accessTokenExpirationTimestampMillis" +
    ", refreshToken=$refreshToken, webSessionToken=$webSessionToken, loginType=$loginType" +
    ", email=$email, familyName=$familyName, givenName=$givenName" +
    ", dcid=$dcid, roles=$roles)"
  }
  }

  // Binds one AccountManager to one Account; the token type "access_token" used here must match
  // the one authState reads.
  class AccountSession(
    val accountManager: AccountManager,
    val account: Account,
  ) : AccountAccess {

    fun setAuthToken(token: String?) {
          accountManager.setAuthToken(account, "access_token", token)
    }

    fun getUserData(key: UserDataKey): String? {
      return accountManager.getUserData(account, key.keyName)
    }

    /**
     * The block runs with a UserDataEditor over this session as its receiver, so its setUserData
     * calls target this account.
     */
    fun edit(editing: UserDataEditor.() -> Unit) {
      with(UserDataEditor(this)) {
        apply(editing)
      }
    }
  }

  class EmptyMarker

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
