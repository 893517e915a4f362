/*
 * A shared, three-argument function reference described as BufferedChannel's
 * registerSelectForReceive. Invoking it casts the first two arguments to BufferedChannel and
 * SelectHandle, passes them to BufferedChannel.h, ignores the third, and returns Unit.
 */
package a_plugin

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel

class SelectReceiveRegistrar(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, owner, name, signature, flags),
        Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        BufferedChannel.h(p0 as BufferedChannel<*>, p1 as SelectHandle)
        return Unit
    }

    companion object {
        @JvmField
        val instance: SelectReceiveRegistrar = SelectReceiveRegistrar(3, BufferedChannel::class.java, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0)
    }
}
