/*
 * Applies one account update to the stored legacy account and reports whether credentials appeared
 * or changed. run checks the controller's permit for its timestamp and that an account exists,
 * then writes expiry and tokens through the legacy store. On success it compares the request with
 * the previous update. On failure it restores the captured auth state, logs and reports any
 * restore error, and rethrows the original failure.
 */
package a_plugin

class AccountSyncTask(
    val controller: AccountSyncController,
    val timestamp: Long,
    val request: AccountUpdates.AccountUpdate,
    val existing: AccountUpdates.AccountUpdate?
) {
    fun run(): ConfigurationErrorCodeProvider? {
        // A timestamp that no longer holds the controller's permit writes nothing and yields null.
        if (!controller.isCurrentPermit(timestamp)) return null
        val wrapper = controller.legacyStore
        val hadAccount = wrapper.account != null
        if (!hadAccount) return null
        // Captured before any write so the failure path can restore it.
        val authState = wrapper.authState
        // Blank values count as missing: the request's token, then the stored one, then a fresh
        // random UUID string.
        var webToken = request.webSessionToken?.takeIf { it.isNotBlank() }
            ?: wrapper.webSessionToken?.takeIf { it.isNotBlank() }
            ?: MiscUtils.randomUuidString()
        val accessToken = request.accessToken
        val refreshToken = request.refreshToken
        val expiry = request.expiresAt
        val loginType = request.loginType
        val authResult = runCatching {
            val accountManager = wrapper.accountManager
            val account = wrapper.account ?: throw RuntimeException("account doesn't exist")
            LegacyAccountStore.AccountEditor(accountManager, account).update(AccountEditAction(expiry, 0))
            wrapper.saveRefreshToken(refreshToken)
            wrapper.saveWebSessionToken(webToken)
            wrapper.saveLoginType(AccountSyncController.toStoredLoginType(loginType))
            wrapper.saveAccessToken(accessToken)
        }
        if (authResult.isSuccess) {
            val hadCredentials = existing != null && existing.accessToken.isNotBlank() && existing.refreshToken.isNotBlank()
            val hasCredentials = accessToken.isNotBlank() && refreshToken.isNotBlank()
            // Unchanged tokens and login type yield null; a result also needs both new tokens
            // non-blank.
            return if (!hadCredentials && hasCredentials) {
                ConfigurationErrorCodeProvider(timestamp)
            } else if (hadCredentials && hasCredentials && existing != null && (existing.accessToken != accessToken || existing.refreshToken != refreshToken || existing.loginType != loginType)) {
                ConfigurationErrorCodeProvider(timestamp)
            } else null
        } else {
            val failure = authResult.exceptionOrNull()
            // Roll the stored account back to its previous state before rethrowing
            val restoreResult = runCatching {
                if (!hadAccount && authState == null) {
                    wrapper.removeAccount()
                } else {
                    wrapper.restoreAuthState(authState)
                }
            }
            if (restoreResult.isFailure) {
                val restoreError = restoreResult.exceptionOrNull()
                if (restoreError != null) {
                    AccountSyncController.logError(controller.tracker, restoreError, "account_manager_error")
                    BackgroundModifiers.reportFailure(restoreError)
                }
            }
            throw failure!!
        }
    }
}
