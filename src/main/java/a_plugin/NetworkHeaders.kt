/*
 * An immutable header map from names to value lists, created through Builder. Both the getter and
 * the setter use lowercased header names.
 */
package a_plugin

class NetworkHeaders private constructor(
    val headers: Map<String, List<String>>
) {

    fun getContentType(): String? {
        // The lookup uses the lowercased name, so it finds only entries stored under lowercase
        // keys. With several values the last one is returned; an absent or empty list gives null.
        val value = headers["Content-Type".lowercase()]
        return value?.lastOrNull()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NetworkHeaders && headers == other.headers
    }

    override fun hashCode(): Int = headers.hashCode()

    override fun toString(): String = "NetworkHeaders(data=$headers)"

    class Builder {
        val headers: LinkedHashMap<String, MutableList<String>>

        constructor() {
            headers = LinkedHashMap()
        }

        constructor(headers: NetworkHeaders) {
            // Each value list is copied into a fresh mutable list, so edits in the builder don't
            // alter the source headers.
            this.headers = headers.headers.mapValuesTo(LinkedHashMap<String, MutableList<String>>()) { (_, value) ->
                value.toMutableList()
            }
        }

        fun setCacheControl(value: String) {
            // Replaces any earlier Cache-Control values with this single one.
            headers["Cache-Control".lowercase()] = mutableListOf(value)
        }

        fun build() = NetworkHeaders(headers.toMap())
    }

    companion object {
        val EMPTY = Builder().build()
    }
}
