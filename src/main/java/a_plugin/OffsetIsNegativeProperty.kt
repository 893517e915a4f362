/*
 * Property reference for Settings2.offsetIsNegative that reads and writes it through casts. A
 * receiver that is not a Settings2 throws ClassCastException, and a null value is stored as null.
 */
package a_plugin

import kotlin.jvm.internal.MutablePropertyReference1Impl

object OffsetIsNegativeProperty : MutablePropertyReference1Impl(
    Settings2::class.java,
    "offsetIsNegative", "getOffsetIsNegative()Ljava/lang/Boolean;",
    0
) {
    override operator fun get(receiver: Any?): Any? =
        (receiver as Settings2).offsetIsNegative

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Settings2).offsetIsNegative = value as Boolean?
    }
}
