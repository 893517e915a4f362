/*
 * Handles loading the explore URL. Kind 0 logs the failure and shows its TypedException type, or
 * ErrorCode.DEFAULT for any other error. Any other kind loads the received URL string.
 */
package a_plugin

class ExploreLoadCallback(
    private val owner: ExploreViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val error = value as Throwable
                AppLogger.error("load explore url failed", throwable = error)
                val errorCause =
                    (error as? TypedException)?.type ?: ErrorCode.DEFAULT
                owner.showError(errorCause)
            }
            else -> {
                owner.loadUrl(value as String)
            }
        }
    }
}
