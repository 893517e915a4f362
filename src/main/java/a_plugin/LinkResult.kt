package a_plugin

/**
 * Why a link of a home document could not be followed.
 */
sealed class LinkResult {
    /** No home document, or no link, stands at the path asked for. */
    data class NotFound(val message: String) : LinkResult()

    /** The link is a template and needs parameters to become a URL. */
    data class TemplatedLinkError(val message: String) : LinkResult()

    /** The home document could not be fetched. */
    data class Error(val httpError: HttpError) : LinkResult()
}
