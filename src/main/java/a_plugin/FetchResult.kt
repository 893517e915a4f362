/*
 * Closed set of fetch failures: an HTTP error or a link resolution failure.
 */
package a_plugin

sealed class FetchResult {
    data class NetworkError(
        override val httpError: HttpError,
    ) : FetchResult(), HttpErrorProvider

    data class LinkResolutionError(
        val apiLinkError: LinkResult,
    ) : FetchResult()
}
