/*
 * Function reference that forwards each WindowLayoutInfo to its receiver's accept; the receiver
 * must be a MulticastConsumer, otherwise invoke throws ClassCastException.
 */
package a_plugin

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer
import kotlin.jvm.internal.FunctionReferenceImpl

class WindowLayoutConsumerRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<WindowLayoutInfo, Unit> {
    override fun invoke(info: WindowLayoutInfo) {
        (receiver as MulticastConsumer).accept(info)
    }
}
