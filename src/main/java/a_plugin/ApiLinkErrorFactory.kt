/*
 * Turns an ApiLinkError into ApiLinkResult.Failure, usable as a plain function value.
 */
package a_plugin

object ApiLinkErrorFactory : (ApiLinkError) -> ApiLinkResult.Failure {
    override fun invoke(error: ApiLinkError): ApiLinkResult.Failure {
        return ApiLinkResult.Failure(error)
    }
}
