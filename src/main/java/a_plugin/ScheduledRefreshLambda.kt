/*
 * Backfills the legacy store's login type with the wire name of item.loginType, but only when
 * owner.isCurrentPermit(timeMillis) holds, an account is stored and no login type is set yet; in
 * every other case it changes nothing.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

public final class ScheduledRefreshLambda(
    public final val owner: AccountRepository,
    public final val timeMillis: Long,
    public final val item: AccountRepository.ResolvedLoginType,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        val isPermit = owner.isCurrentPermit(timeMillis)
        val legacy = owner.legacyStore
        if (!isPermit) {
            return@invoke
        }
        if (legacy.getAccount() != null && legacy.getLoginType() == null) {
            legacy.setLoginType(AccountRepository.Companion.toWireName(item.loginType))
        }
    }
}
