/*
 * Wraps a failed LinkResult in a LinkResolutionError state without changing it.
 */
package a_plugin

object ApiLinkErrorMapper : Function1<LinkResult, ResolutionState.LinkResolutionError> {
    override fun invoke(errorResult: LinkResult): ResolutionState.LinkResolutionError {
        return ResolutionState.LinkResolutionError(errorResult)
    }
}
