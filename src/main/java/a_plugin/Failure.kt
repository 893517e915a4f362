/*
 * Wraps any value, including null, as a failure whose equality, hash code and text all come from
 * that value.
 */
package a_plugin

import kotlin.jvm.internal.Intrinsics

public class Failure(public val value: Any?)
{

    public override fun equals(other: Any?): Boolean =
        other is Failure && value == other.value

    public override fun hashCode(): Int =
        value?.hashCode() ?: 0

    public override fun toString(): String =
        "Failure($value)"

}
