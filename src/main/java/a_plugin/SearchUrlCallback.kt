/*
 * Routes a search URL load outcome to SearchUrlPresenter: caseId 0 loads the received URL string,
 * and any other caseId logs the Throwable and shows an error.
 */
package a_plugin

class SearchUrlCallback(val owner: SearchUrlPresenter, val caseId: Int) : ThrowingConsumer {
    override fun accept(t: Any?) {
        when (caseId) {
            0 -> {
                val url = t as String
                AppLogger.debug("load search with url: $url")
                owner.loadUrl(url)
            }
            else -> {
                val e = t as Throwable
                AppLogger.error("load search url failed", throwable = e)
                // Errors that are not a TypedException fall back to ErrorCode.DEFAULT.
                owner.showError((e as? TypedException)?.type ?: ErrorCode.DEFAULT)
            }
        }
    }
}
