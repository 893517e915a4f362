/*
 * Turns a two-argument callback into a one-argument function, with kind choosing how the input
 * reaches it. Kinds 0 to 3 call the callback only for its effect and return Unit. Kind 4 and any
 * other kind return the delegated result.
 */
package a_plugin

import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.observer.b

class CallbackAdapter(@JvmField val kind: Int, @JvmField val callback: Function2<Any?, Any?, Any?>) : Function1<Any?, Any?> {
    public override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                p0 as RangeResult
                callback.invoke(p0.start, p0.end)
                return Unit
            }
            1 -> {
                callback.invoke(p0, "Rdp-top-banner")
                return Unit
            }
            2 -> {
                callback.invoke(p0, "Rdp-bottom-banner")
                return Unit
            }
            3 -> {
                callback.invoke(p0, "Rdp-bottom-banner")
                return Unit
            }
            4 -> return b(callback, p0 as ResponseObserverConfig)
            else -> {
                p0 as Array<Any?>
                return callback.invoke(p0[0], p0[1])
            }
        }
    }
}
