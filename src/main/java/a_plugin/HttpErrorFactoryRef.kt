/*
 * Exposes the HttpFailure constructor as a function value that wraps an HttpError.
 */
package a_plugin

object HttpErrorFactoryRef {
    val constructorRef: (HttpError) -> RequestOutcome.HttpFailure = RequestOutcome::HttpFailure
}
