/*
 * Closed set of two failure states: an HttpError exposed through HttpErrorProvider, or a
 * LinkResult.
 */
package a_plugin

sealed class ResolutionState {

    data class NetworkError(val httpError: HttpError) : ResolutionState(), HttpErrorProvider {
        override fun error(): HttpError = httpError
    }

    data class LinkResolutionError(val apiLinkError: LinkResult) : ResolutionState()
}
