/*
 * Checks a value against each entry of structure.c and returns true only when at least one entry's
 * a.a.get reports true. Every other entry is allowed only if the value's y, z and e are all null
 * or zero.
 */
package a_plugin

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class SignedFormatChecker(@JvmField val structure: ctb) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "checkIfAllNegative",
    "formatter\$checkIfAllNegative(Lkotlinx/datetime/internal/format/SignedFormatStructure;Ljava/lang/Object;)Z",
    0
), (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean {
        var sawNegative = false
        for (sign in structure.c) {
            if ((sign as fr8).a.a.get(o) == true) {
                sawNegative = true
                continue
            }
            // A field that is not negative is only allowed when the whole value is zero
            val value = o as mkd
            if ((value.y() ?: 0) == 0 && (value.z() ?: 0) == 0 && (value.e() ?: 0) == 0) {
                continue
            }
            return false
        }
        // An empty structure.c, or one with no true entry, yields false.
        return sawNegative
    }
}
