/*
 * Singleton (HttpError) -> HttpErrorOutcome function: invoke wraps its one argument in a new
 * HttpErrorOutcome, and the arity and JVM signature given to FunctionReferenceImpl describe that
 * constructor.
 */
package a_plugin

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the [RequestFailure.HttpErrorOutcome] constructor.
 */
object HttpErrorConstructorRef : FunctionReferenceImpl(
    1,
    RequestFailure.HttpErrorOutcome::class.java,
    "<init>",
    "<init>(Lcom/garrorio/mobile/core/interfaces/data/outcome/models/errors/HttpError;)V",
    0
), (HttpError) -> RequestFailure.HttpErrorOutcome {

    override fun invoke(p0: HttpError): RequestFailure.HttpErrorOutcome {
        return RequestFailure.HttpErrorOutcome(p0)
    }
}
