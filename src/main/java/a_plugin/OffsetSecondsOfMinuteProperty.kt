/*
 * Gives untyped get and set access to the nullable Int offsetSecondsOfMinute of a Settings2
 * receiver, casting the receiver and the value on every call.
 */
package a_plugin

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Settings2.offsetSecondsOfMinute.
object OffsetSecondsOfMinuteProperty :
    MutablePropertyReference1Impl(
        Settings2::class.java,
        "offsetSecondsOfMinute",
        "getOffsetSecondsOfMinute()Ljava/lang/Integer;",
        0
    ) {

    override fun get(receiver: Any?): Any? {
        return (receiver as Settings2).offsetSecondsOfMinute
    }

    /**
     * Null sets the field to null, while a value that is not an Int throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Settings2).offsetSecondsOfMinute = value as Int?
    }
}
