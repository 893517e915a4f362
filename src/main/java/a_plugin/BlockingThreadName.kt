/*
 * A function reference object whose invoke reads the thread name from its bound receiver and
 * reports whether that name starts with a fixed blocking-thread prefix.
 */
package a_plugin

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.text.startsWith

class BlockingThreadName(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Boolean> {
    override fun invoke(): Boolean {
        val threadName = (receiver as ThreadChecks.Companion).threadName
        return threadName.startsWith("Firebase Blocking Thread #")
    }
}
