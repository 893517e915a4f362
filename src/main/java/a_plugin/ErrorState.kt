/*
 * Holds a nullable painter and a result, and a() returns the painter.
 */
package a_plugin

data class ErrorState(
    val painter: x39?,
    val result: m54
) : e10 {

    override fun a(): x39? = painter

    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
