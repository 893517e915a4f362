/*
 * Keeps a host-side account store and a core token store in step, driven by a generation number
 * that acts as a permit: each sync pass captures the current generation and abandons its work once
 * syncing is disabled or the generation moves on. A pass either syncs without host tokens, or
 * loads a snapshot of host tokens and a resolved login type, then registers a core token
 * observation and pushes tokens. It pushes core tokens instead when the core already holds newer
 * ones for the same account. Failed pushes schedule a delayed retry through the retry controller,
 * and resetting the session cancels every job that controller tracked.
 */
package a_plugin

import android.accounts.AccountManager
import android.content.Context
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountSyncController(
    context: Context,
    private val firebaseTracker: FirebaseTracker,
    private val tokenBridge: AccountUpdates,
    private val coreTokenEventFlow: CoreTokenEventFlow,
    private val keyValueRepository: KeyValueRepository,
    dispatchers: ConfigContract
) : AccountManagerRepository, LegacyTokenSyncStarter, SessionCache {

    private data class ResolvedLoginType(
        val loginType: AuthFlowType,
        val source: AuthFlowSource
    )

    private data class LegacySnapshot(
        val tokenData: AccountUpdates.AccountUpdate,
        val resolvedLoginType: ResolvedLoginType
    )

    private val appContext = context
    /**
     * A single-lane view of the IO dispatcher, so every read and write of the legacy account store
     * runs one at a time.
     */
    private val dispatcher = dispatchers.io.limitedParallelism(1)
    /**
     * The supervisor job keeps one failed launched retry or resync from cancelling the others
     * sharing this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)
    private val legacyStore = AccountManagerWrapper(
        lazy { AccountManager.get(appContext) },
        context.packageName
    )
    private val tokenState = SyncRetryController()
    private val coreTokenEventsFlow: Flow<SyncRetryController.Snapshot> =
        kotlinx.coroutines.flow.a.i(ForwardingFlow(tokenState.observableState))

    /**
     * A permit stays valid only while syncing is enabled and no reset has bumped the generation;
     * every await point in a sync pass rechecks it.
     */
    private fun isCurrentPermit(permit: Long): Boolean {
        val current = tokenState.stateFlow.value
        return current.syncEnabled && current.generation == permit
    }

    /**
     * Returns null on any failure other than cancellation, which is rethrown so a cancelled sync
     * does not look like a missing snapshot.
     */
    private suspend fun loadLegacySnapshot(): LegacySnapshot? {
        return runCatching {
            val resolvedLoginType = resolveLoginType()
            val tokenData = withContext(dispatcher) {
                legacyStore.fetchTokenData(resolvedLoginType.loginType)
            }
            LegacySnapshot(
                tokenData = tokenData,
                resolvedLoginType = resolvedLoginType
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // The empty message means only errors outside the filtered list in logError are
            // recorded.
            logError(firebaseTracker, error, "")
            ThrowableHandler.handle(error)
            AppLog.log(2, "No legacy snapshot available (" + error.message + ")", "AccountManagerRepositoryImpl")
        }.getOrNull()
    }

    /**
     * Resolution order is the account store first, then the key-value entry, then the
     * resource-owner default; the returned source lets startSync copy a key-value value into the
     * account store.
     */
    private suspend fun resolveLoginType(): ResolvedLoginType {
        val accountLoginType = withContext(dispatcher) {
            legacyStore.readLoginType()
        }
        if (accountLoginType != null) {
            return ResolvedLoginType(
                loginType = accountLoginType,
                source = AuthFlowSource.AccountManager
            )
        }
        // A blank or absent value leads to the default, while a non-blank value matching no mode
        // falls back to LoginMode.LEGACY rather than to the default.
        val value = keyValueRepository.getValue("login type", "").takeIf { it.isNotBlank() }
        val mode = value?.let { raw ->
            LoginMode.entries.firstOrNull { it.value == raw } ?: LoginMode.LEGACY
        }
        if (mode != null) {
            // the first login mode maps to the resource-owner flow, the second to the code-grant flow
            val loginType = when (mode.ordinal) {
                0 -> AuthFlowType.RESOURCE_OWNER
                1 -> AuthFlowType.CODE_GRANT
                else -> throw NoWhenBranchMatchedException()
            }
            return ResolvedLoginType(
                loginType = loginType,
                source = AuthFlowSource.KeyValueRepository
            )
        }
        return ResolvedLoginType(
            loginType = AuthFlowType.RESOURCE_OWNER,
            source = AuthFlowSource.Default
        )
    }

    private suspend fun currentLoginType(): AuthFlowType {
        return resolveLoginType().loginType
    }

    /**
     * Emits the resolved login type once, not tokens, and logs any failure under the
     * account-manager error tag.
     */
    fun observeTokens(): MappingFlowable {
        return createSingle(EmptyCoroutineContext) {
            currentLoginType()
        }.doOnError { logAccountError(it) }
    }

    /**
     * The permit is checked both before and after loading the legacy snapshot, so a reset during
     * that load yields null and nothing is published.
     */
    private suspend fun pushTokens(tokenData: AccountUpdates.AccountUpdate, permit: Long): CoreTokenEvent? {
        if (!isCurrentPermit(permit)) {
            return null
        }
        val legacyTokens = loadLegacySnapshot()?.tokenData
        return withContext(dispatcher) {
            if (isCurrentPermit(permit)) tokenBridge.toCoreTokenEvent(tokenData, legacyTokens) else null
        }
    }

    /**
     * With force set but syncing disabled, the host-token path stops at the first permit check, so
     * a forced pass only reaches syncWithoutHostTokens.
     */
    override suspend fun startSync(force: Boolean) {
        val current = tokenState.stateFlow.value
        if (!current.syncEnabled && !force) {
            return
        }
        val permit = current.generation
        val (hostHasTokens, accountName) = withContext(dispatcher) {
            legacyStore.readHostState()
        }
        if (hostHasTokens && !isCurrentPermit(permit)) {
            return
        }
        if (!hostHasTokens) {
            val synced = tokenBridge.syncWithoutHostTokens()
            // Only the generation is compared here; the captured enabled flag is tested
            // separately, so a forced pass with syncing disabled returns without marking or
            // retrying.
            if (tokenState.stateFlow.value.generation == permit) {
                if (!current.syncEnabled) {
                    return
                }
                if (synced) {
                    tokenState.markSynced()
                } else {
                    scheduleObservation(permit)
                }
                return
            }
            // the sync state changed meanwhile; start over while syncing is still enabled
            if (tokenState.stateFlow.value.syncEnabled) {
                // A stale generation with syncing still enabled means a reset happened mid-pass,
                // so a fresh pass is launched under the new permit.
                scope.launch { startSync(false) }
            }
            return
        }
        val snapshot = loadLegacySnapshot()
        if (!isCurrentPermit(permit)) {
            return
        }
        if (snapshot != null) {
            val resolved = snapshot.resolvedLoginType
            // Copies a login type found only in the key-value store into the account store, under
            // the permit, so later resolutions find it first.
            if (resolved.source == AuthFlowSource.KeyValueRepository) {
                withContext(dispatcher) {
                    if (isCurrentPermit(permit)) {
                        legacyStore.saveLoginType(resolved.loginType)
                    }
                }
            }
            if (!isCurrentPermit(permit)) {
                return
            }
            // Observation is registered only when the retry controller accepts this permit; a
            // completing or failing job clears that permit's observation so a later pass can
            // register again.
            if (tokenState.beginObservation(permit)) {
                try {
                    val job = tokenBridge.observeCoreTokens(
                        legacySnapshotProvider = { loadLegacySnapshot()?.tokenData },
                        onLegacyTokens = { tokens ->
                            pushTokens(tokens, permit)?.let { coreTokenEventFlow.publish(it) }
                        }
                    )
                    job.invokeOnCompletion { tokenState.clearObservation(permit) }
                    tokenState.attachObservation(permit, job)
                } catch (e: Throwable) {
                    tokenState.clearObservation(permit)
                    AppLog.error("Unable to register core token observation", "AccountManagerRepositoryImpl", e)
                }
            }
            // Core already holds newer tokens for the same account: push those instead of the host's
            val coreState = tokenBridge.coreTokens.store().state.value
            if (coreState.isValid() && accountName != null && coreState.accountName == accountName) {
                // A missing core timestamp counts as zero. For example, core at 2000 against a
                // host snapshot at 1500 pushes the core tokens and skips the host push.
                if ((coreState.updatedAt ?: 0L) > snapshot.tokenData.updatedAt) {
                    tokenState.markSynced()
                    val coreTokens = tokenBridge.toTokenData(coreState, accountName)
                    val event = pushTokens(coreTokens, permit)
                    if (event != null) {
                        coreTokenEventFlow.publish(event)
                    }
                    return
                }
            }
        }
        // The snapshot may be null here, so pushHostTokens also runs when no host snapshot could
        // be loaded.
        val pushed = tokenBridge.pushHostTokens(snapshot?.tokenData)
        if (!isCurrentPermit(permit)) {
            // A push that succeeded after the permit went stale is followed by a fresh pass, so
            // its result is reconciled under the current generation.
            if (pushed) {
                scope.launch { startSync(false) }
            }
            return
        }
        if (pushed) {
            tokenState.markSynced()
        } else if (snapshot != null) {
            scheduleObservation(permit)
            AppLog.logEvent(
                2,
                "Host has valid tokens but failed to push them to Core \u2014 skipping observation until next sync",
                "AccountManagerRepositoryImpl"
            )
        } else {
            scheduleObservation(permit)
            AppLog.logEvent(
                2,
                "Host snapshot unavailable \u2014 skipping observation until next sync",
                "AccountManagerRepositoryImpl"
            )
        }
    }

    /**
     * retryPermit returning null means no retry is scheduled; after the delay the permit is
     * rechecked before syncing again.
     */
    private fun scheduleObservation(permit: Long) {
        tokenState.retryPermit(permit)?.let { request ->
            val launched = scope.launch {
                delay(request.delayMillis)
                if (isCurrentPermit(permit)) {
                    startSync(false)
                }
            }
            // If the controller refuses the job, the just-launched coroutine is cancelled so no
            // untracked retry survives.
            if (!tokenState.attachJob(request, launched)) {
                launched.cancel()
            }
        }
    }

    /**
     * Wraps authentication in a completable whose errors are logged under the account-manager
     * error tag.
     */
    fun authenticateFlow(auth: AuthToken2, source: LoginSource): Completion {
        return createCompletable(EmptyCoroutineContext) {
            tokenBridge.authenticate(auth, source)
        }.doOnError { logAccountError(it) }
    }

    /**
     * Returns the new generation from the reset, which invalidates all earlier permits, and
     * cancels the jobs the reset handed back.
     */
    private fun invalidateSession(syncEnabled: Boolean): Long {
        val reset = tokenState.reset(syncEnabled)
        reset.jobs.forEach { it.cancel() }
        tokenBridge.observationActive = false
        return reset.generation
    }

    private fun logAccountError(error: Throwable) {
        logError(firebaseTracker, error, "account_manager_error")
    }

    private fun logError(tracker: FirebaseTracker, error: Throwable, message: String) {
        // Errors whose message is one of these four expected account states are not reported to
        // the tracker.
        if (error.message in listOf(
                "account doesn't exist",
                "subscription not available",
                "invalid refresh token",
                "invalid access token"
            )
        ) {
            return
        }
        tracker.recordException(message, error)
    }

    private class ForwardingFlow(
        private val source: Flow<SyncRetryController.Snapshot>
    ) : Flow<SyncRetryController.Snapshot> {
        /**
         * Each snapshot from the source reaches the collector through a ThrowingConsumer wrapper.
         */
        override suspend fun collect(collector: FlowCollector<SyncRetryController.Snapshot>) {
            source.collect(ThrowingConsumer(collector))
        }
    }

    companion object {
        fun AuthFlowType.toWireName(): String {
            // Gives each of the two flow types a fixed snake_case string.
            return when (this) {
                AuthFlowType.RESOURCE_OWNER -> "resource_owner"
                AuthFlowType.CODE_GRANT -> "code_grant"
            }
        }
    }
}
