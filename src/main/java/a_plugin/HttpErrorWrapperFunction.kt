/*
 * Function reference to the RequestError.Http constructor, usable wherever a function from
 * HttpError to RequestError.Http is expected.
 */
package a_plugin

import kotlin.jvm.internal.FunctionReferenceImpl

object HttpErrorWrapperFunction : FunctionReferenceImpl(
    1,
    RequestError.Http::class.java,
    "<init>",
    "<init>(Lcom/garrorio/mobile/core/interfaces/data/outcome/models/errors/HttpError;)V",
    0
), Function1<HttpError, RequestError.Http> {

    override fun invoke(p0: HttpError) = RequestError.Http(p0)
}
