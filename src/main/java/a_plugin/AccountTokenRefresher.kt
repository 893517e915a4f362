package a_plugin

/**
 * Refreshes the stored auth state for an account and restores the previous state if the update fails.
 */
class AccountTokenRefresher(
    val refresher: AccountRepository,
    val accountState: AccountState,
    val tokenScope: TokenScope,
    val refreshRequest: AuthFlowType,
) {
    suspend fun refresh(): Long {
        val accountStore = refresher.legacyStore
        val account = accountStore.getAccount()
        // Read only when an account exists, so previousAuthState is always null when account is
        // null.
        val previousAuthState = account?.let { accountStore.getAuthState() }
        val accountType = refresher.tracker

        if (account == null) {
            if (accountState is AccountRemoved) {
                throw IllegalStateException("Account removed during token refresh")
            }

            // Create an account in Android's AccountManager
            val currentAccount = accountStore.getAccount()
            if (currentAccount == null) {
                val accountManager = accountStore.getAccountManager()
                val currentAccount = accountStore.accountListener()
                // addAccountExplicitly returns false when the account cannot be added; this throws
                // before any token update is tried.
                val didAddAccountExplicitly = accountManager.addAccountExplicitly(currentAccount, null, null)
                if (!didAddAccountExplicitly) {
                    throw RuntimeException("Unable to update account info. Account creation failed.")
                }
            }
        }

        // Reuse the stored web session token when there is one, otherwise generate a new token
        val newToken =
            if (account != null && accountState is AccountRemoved) {
                val webSessionToken = accountStore.getWebSessionToken()
                if (!webSessionToken.isNullOrBlank()) {
                    webSessionToken
                } else {
                    MiscUtils.randomUuidString()
                }
            } else {
                MiscUtils.randomUuidString()
            }

        // Try to update the auth state. If it throws, restore the prior auth state
        var updateError: Throwable?
        try {
            // The error is caught rather than thrown so the rollback below always runs first.
            accountStore.updateAuth(tokenScope, newToken, AccountRepository.authFlowArgument(refreshRequest))
            updateError = null
        } catch (e: Throwable) {
            updateError = e
        }

        if (updateError == null) {
            return refresher.invalidateSession(true)
        }

        var recoveryError: Throwable?
        try {
            // With no account there is no prior state to restore, so the accounts are cleared
            // instead.
            if (account == null && previousAuthState == null) {
                accountStore.removeAllAccounts()
            } else {
                accountStore.saveAuthState(previousAuthState)
            }
            recoveryError = null
        } catch (e: Throwable) {
            recoveryError = e
        }

        // A failed rollback is only logged and reported; the update error is still the one thrown.
        if (recoveryError != null) {
            // Restoring the previous state failed; report it
            AccountRepository.logError(accountType, recoveryError, "account_manager_error")
            BackgroundModifiers.reportError(recoveryError)
        }
        throw updateError
    }
}
