/*
 * Describes a navigation argument holding a nullable list of enum values. It is stored in a Bundle
 * as a serializable ArrayList and read back from any List found there. Text values are parsed one
 * element at a time through a TypeWrapper for the element class, and each parsed element is
 * appended to the previous value. Two instances are equal when their element wrappers are equal.
 */
package a_plugin

import android.os.Bundle

class ListNavType(type: Class<Enum<*>>) : NavTypeBase<List<Enum<*>>?>(
    isNullableAllowed = true,
) {
    override fun put(bundle: Bundle, key: String, value: List<Enum<*>>?) {

        // The value is copied into an ArrayList so putSerializable receives a Serializable list;
        // null is stored as null.
        bundle.putSerializable(
            key,
            (value?.let { ArrayList(value) }),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(key: String, bundle: Bundle): List<Enum<*>>? {
        val value = bundle.get(key)

        return if (value is List<*>) {
            value as List<Enum<*>>
        } else {
            null
        }
    }

    override fun parseValue(value: String): List<Enum<*>> =
        listOf(
            elementWrapper.parse(value),
        )

    override fun parseValue(
        previousValue: List<Enum<*>>?,
        value: String,
    ): List<Enum<*>> =
        previousValue?.let {
            // Appends instead of replacing: a previous list [A] with value "B" becomes [A, B].
            // With no previous value, the result is a one-element list.
            previousValue + listOf(
                elementWrapper.parse(value),
            )
        } ?: parseValue(
            value = value,
        )

    override fun serializeAsValue(value: List<Enum<*>>?): List<String> =
        value?.map {
            it.toString()
        }.orEmpty()

    override fun emptyValue(): List<Enum<*>> = emptyList()

    /**
     * Compares element by element; null equals only null, so null and an empty list differ.
     */
    override fun valueEquals(
        a: List<Enum<*>>?,
        b: List<Enum<*>>?,
    ): Boolean = a?.let { ArrayList(it) } == b?.let { ArrayList(it) }

    val elementWrapper = NavType.TypeWrapper(type)

    override fun hashCode(): Int = elementWrapper.type.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListNavType) {
            return false
        }
        return elementWrapper == other.elementWrapper
    }

    override fun name(): String = "List<${elementWrapper.name()}>"
}
