/*
 * Suspend helpers. load forwards directly to dataLoader.runScenario, and loadTokens fills a
 * TokenManager from its local store only while it is not yet initialized.
 */
package a_plugin

import android.util.Log
import com.garrorio.mobile.core.interfaces.data.outcome.foldOutcome
import timber.log.Timber

class TokenLoadSuspendLambda() {
        suspend fun load(dataLoader: DataLoader, entryKey: EntryKey, colorPalette: ColorPalette, index: Int) {
            dataLoader.runScenario(entryKey, colorPalette, index)
        }
        suspend fun loadTokens(tokenManager: TokenManager) {
            try {
                // Holding the manager's mutex keeps the initialized check and the store read from
                // interleaving between concurrent callers.
                tokenManager.mutex.withLock {
                    if (!tokenManager.initialized) {
                        // Reads from tokensLocalStore and passes the tokens to initialize on
                        // success or the error to onTokensLoadFailed on failure.
                        foldOutcome(
                            tokenManager.tokensLocalStore::read,
                            { tokens -> tokenManager.initialize(tokens) },
                            { error -> tokenManager.onTokensLoadFailed(error) },
                        )
                    }
                }
            } catch (e: Exception) {
                // Anything thrown inside is logged with only its message and then swallowed, so
                // the caller sees no failure.
                Timber.log(Log.ERROR, "Failed to load tokens from local store: ${e.message}", null)
            }
        }
    }
