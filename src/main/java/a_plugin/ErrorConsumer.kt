/*
 * Adapts AccountRepository error logging to the ThrowingConsumer interface. Every caseIndex,
 * including those outside 2..8, takes the same path. Each one casts the argument to Throwable and
 * passes it to logAccountError with the stored repository. A null argument or one that is not a
 * Throwable makes the cast throw before anything is logged.
 */
package a_plugin

class ErrorConsumer(private val target: AccountRepository, private val caseIndex: Int) :
    ThrowingConsumer {
    override fun accept(p0: Any?) {
        when (caseIndex) {
            8 -> AccountRepository.logAccountError(target, p0 as Throwable)
            7 -> AccountRepository.logAccountError(target, p0 as Throwable)
            6 -> AccountRepository.logAccountError(target, p0 as Throwable)
            5 -> AccountRepository.logAccountError(target, p0 as Throwable)
            4 -> AccountRepository.logAccountError(target, p0 as Throwable)
            3 -> AccountRepository.logAccountError(target, p0 as Throwable)
            2 -> AccountRepository.logAccountError(target, p0 as Throwable)
            else -> {
                AccountRepository.logAccountError(target, p0 as Throwable)
            }
        }
    }
}
