/*
 * Wraps one string as an annotation; two instances are equal exactly when their strings are equal.
 */
package a_plugin

class StringAnnotation(val value: String) : Annotation2 {
    override fun equals(other: Any?) = other is StringAnnotation && value == other.value
    override fun hashCode() = value.hashCode()
    override fun toString() = "StringAnnotation(value=$value)"
}
