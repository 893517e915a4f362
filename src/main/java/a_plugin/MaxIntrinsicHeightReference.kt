/*
 * Callable reference to IntrinsicMeasurable.maxIntrinsicHeight that can be used as a plain
 * two-argument function. invoke casts p1 to IntrinsicMeasurable and p2 to Number, converts p2 to
 * Int and returns the resulting height.
 */
package a_plugin

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class MaxIntrinsicHeightReference(p1: Int, p2: Class<*>, p3: String, p4: String, p5: Int) :
    FunctionReferenceImpl(
        p1,
        p2,
        p3,
        p4,
        p5
    ),
    Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? =
        (p1 as IntrinsicMeasurable).maxIntrinsicHeight((p2 as Number).toInt())

    public companion object {
        // Shared instance. Arity 2 counts the receiver plus the Int argument, matching the JVM
        // signature (I)I.
        @JvmField
        public val INSTANCE: MaxIntrinsicHeightReference =
            MaxIntrinsicHeightReference(
                2,
                IntrinsicMeasurable::class.java,
                "maxIntrinsicHeight",
                "maxIntrinsicHeight(I)I",
                0
            )
    }
}
