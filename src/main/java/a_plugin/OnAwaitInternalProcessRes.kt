/*
 * Defines a three-argument function reference named onAwaitInternalProcessResFunc, owned by
 * JobSupport and exposed as the shared INSTANCE. When invoked, it throws the cause of an
 * ExceptionalResult and returns any other result unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package a_plugin

import kotlinx.coroutines.JobSupport

import kotlin.jvm.internal.FunctionReferenceImpl

class OnAwaitInternalProcessResFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    // Rethrows an exceptional completion, otherwise hands the result through
    override fun invoke(job: Any?, ignored: Any?, result: Any?): Any? {
        // The cast throws ClassCastException when the first argument is not a JobSupport, even
        // though the job is not used afterwards.
        job as JobSupport
        if (result is ExceptionalResult) {
            throw result.cause
        }
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = OnAwaitInternalProcessResFunction(
            3,
            JobSupport::class.java,
            "onAwaitInternalProcessResFunc",
            "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
            0
        )
    }
}
