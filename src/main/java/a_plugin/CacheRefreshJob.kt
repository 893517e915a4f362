/*
 * Pushes an account update's tokens to core only while limit2 is the current permit, publishing
 * any non-null result to coreTokenEvents.
 */
package a_plugin

class CacheRefreshJob(
    val accountRepository: AccountRepository,
    val limit2: Long,
) {

    suspend operator fun invoke(update: AccountUpdates.AccountUpdate) {
        if (accountRepository.isCurrentPermit(limit2)) {
            val result = accountRepository.pushTokensToCore(update, limit2)
            result?.let { accountRepository.coreTokenEvents.publish(it) }
        }
    }
}
