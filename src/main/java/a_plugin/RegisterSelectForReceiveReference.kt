/*
 * A callable reference to BufferedChannel.registerSelectForReceive. Its invoke casts the first
 * argument to the channel and the second to the select instance, then passes the third through
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel

object RegisterSelectForReceiveReference :
  FunctionReferenceImpl(3, BufferedChannel::class.java, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0),
  Function3<Any?, Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    (p1 as BufferedChannel<Any>).registerSelectForReceive(p2 as SelectInstance<*>, p3)
  }
}
