/*
 * Wraps an HttpError in HttpErrorResult.Failure through a one-argument function reference object.
 * INSTANCE is a shared reference recorded as Failure's constructor, so it can go anywhere an
 * (HttpError) -> HttpErrorResult is expected.
 */
package a_plugin

import kotlin.jvm.internal.FunctionReferenceImpl

class HttpErrorFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (HttpError) -> HttpErrorResult {

    override fun invoke(error: HttpError): HttpErrorResult {
        return HttpErrorResult.Failure(error)
    }

    companion object {
        @JvmField
        val INSTANCE = HttpErrorFactory(
            1,
            HttpErrorResult.Failure::class.java,
            "<init>",
            "<init>(Lcom/garrorio/mobile/core/interfaces/data/outcome/models/errors/HttpError;)V",
            0
        )
    }
}
