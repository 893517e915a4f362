/*
 * Mutable property reference to offsetHours on Settings2 that reads and writes through its getter
 * and setter. get and set cast the receiver to Settings2, and set casts the value to Int?, so
 * other types throw ClassCastException.
 */
package a_plugin

import kotlin.jvm.internal.MutablePropertyReference1Impl

class OffsetHoursProperty(`$class`: java.lang.Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(`$class`, name, signature, flags) {
  override fun get(receiver: Any): Any? = (receiver as Settings2).getOffsetHours()

  override fun set(receiver: Any, value: Any?) {
    (receiver as Settings2).setOffsetHours(value as Int?)
  }
  companion object {
    @JvmField
    val instance: OffsetHoursProperty = OffsetHoursProperty(
        Settings2::class.java,
        "offsetHours",
        "getOffsetHours()Ljava/lang/Integer;",
        0
    )
  }
}
