package a_plugin

import java.util.Collections
import java.util.Date
import java.util.TreeSet

/**
 * Names and values alternate in one flat array: entry 2i is the name of header i and 2i+1 its
 * value. Duplicate names are kept, in order.
 */
class Headers2(val namesAndValues: Array<String>) : Iterable<Pair<String, String>> {
    /**
     * For example, index 2 reads slot 4. An index out of range throws instead of returning null.
     */
    fun name(index: Int): String = namesAndValues.getOrNull(index * 2)
        ?: throw IndexOutOfBoundsException("name[$index]")

    fun value(index: Int): String = namesAndValues.getOrNull(index * 2 + 1)
        ?: throw IndexOutOfBoundsException("value[$index]")

    @JvmName("size")
    fun size(): Int = namesAndValues.size / 2

    operator fun get(name: String): String? {
        // Walks from the end, so when a name repeats, the last value wins. Names are compared
        // ignoring case.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) return namesAndValues[i + 1]
        }
        return null
    }

    override operator fun iterator(): Iterator<Pair<String, String>> = Array(size()) { name(it) to value(it) }.iterator()

    companion object {
        @JvmField
        val EMPTY: Headers2 = Headers2(arrayOf())

        // Works on a copy, so later changes to the caller's array don't affect the result. An odd
        // count throws. Every entry is trimmed before the pairs are validated.
        fun of(vararg namesAndValues: String): Headers2 {
            // 1. Create a copy of the input
            val rawNamesAndValues = namesAndValues.copyOf()

            // 2. Ensure names and values come in pairs
            require(rawNamesAndValues.size % 2 == 0) {
                "Expected alternating header names and values"
            }

            // 3. Clone the rawNamesAndValues
            val namesAndValues = rawNamesAndValues.copyOf() as Array<String>

            // 4. Reject nulls and trim the clone's content
            for (i in namesAndValues.indices) {
                require(namesAndValues[i] != null) { "Headers cannot be null" }
                namesAndValues[i] = rawNamesAndValues[i].trim()
            }

            // 5. Validate each name/value pair and wrap the clone
            for (i in 0..namesAndValues.lastIndex step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                name.checkName()
                value.checkValue(name)
            }
            return Headers2(namesAndValues)
        }
    }

    class Builder {

        /**
         * Uses the same flat name/value layout. The capacity of 20 fits ten pairs before the list
         * grows.
         */
        val namesAndValues = ArrayList<String>(20)

        /**
         * Adds a header with [name] and [value] after validating both.
         */
        fun add(name: String, value: String) {
            name.checkName()
            value.checkValue(name)
            appendHeader(name, value)
        }

        /**
         * Adds a header line of the form name:value. Without a colon, the whole line becomes the value
         * of a header with an empty name.
         */
        fun addLenient(line: String) {
            // Skip past the first character in case it's a colon
            val index = line.indexOf(':', startIndex = 1)
            // The colon search starts at 1, so a leading colon is kept in the name: ":path:/x"
            // gives name ":path" and value "/x".
            when {
                index != -1 -> addLenient(line.substring(0, index), line.substring(index + 1))
                // Reached only when the line's sole colon is its first character: ":x" gives name
                // "" and value "x".
                line[0] == ':' -> addLenient("", line.substring(1))
                else -> addLenient("", line)
            }
        }

        /** Add a header with key name and value. */
        fun addLenient(name: String, value: String) {
            // Neither checks nor trims the name or value.
            appendHeader(name, value)
        }

        /**
         * Add a field with the specified value, validating only the name.
         */
        fun addUnsafeNonAscii(name: String, value: String) {
            name.checkName()
            addLenient(name, value)
        }

        /** Equivalent to `build().get(name)`. */
        operator fun get(name: String): String? {
            for (i in namesAndValues.size - 2 downTo 0 step 2) {
                if (name.equals(namesAndValues[i], ignoreCase = true)) {
                    return namesAndValues[i + 1]
                }
            }
            return null
        }

        /** Creates a new set of headers with the content of this builder. */
        fun build(): Headers2 = Headers2(namesAndValues.toTypedArray())

        /**
         * Sets the header named [name] to [value]. If this builder already contains any headers with
         * that name, they are all replaced.
         */
        operator fun set(name: String, value: String) {
            // Checks run before removal, so a rejected call leaves the builder unchanged.
            name.checkName()
            value.checkValue(name)
            removeAll(name)
            appendHeader(name, value)
        }

        /** Removes all headers named [name] from this builder. */
        fun removeAll(name: String) {
            var i = 0
            while (i < namesAndValues.size) {
                if (name.equals(namesAndValues[i], ignoreCase = true)) {
                    namesAndValues.removeAt(i) // name
                    namesAndValues.removeAt(i) // value
                    // Steps back after removing a pair so the pair that moved into slot i is
                    // checked too.
                    i -= 2
                }
                i += 2
            }
        }
    }

    /**
     * Compares the raw arrays, so order and letter case both matter, unlike get().
     */
    override fun equals(obj: Any?) = obj is Headers2 && obj.namesAndValues.contentEquals(namesAndValues)

    override fun hashCode() = namesAndValues.contentHashCode()

    /** Returns a builder holding a copy of these headers. */
    fun newBuilder(): Builder {
        val result = Builder()
        // The builder gets its own list, so edits to it never change this instance.
        result.namesAndValues.addAll(namesAndValues)
        return result
    }

    /**
     * Returns the last value for [name] parsed as an HTTP date, or null if the field is absent.
     */
    fun getDate(name: String): Date? = get(name)?.toHttpDateOrNull()

    /** Returns an immutable case-insensitive set of header names. */
    fun names(): Set<String> {
        // Names that differ only in case collapse to one entry, keeping the first one seen.
        val result = TreeSet(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            result.add(name(i))
        }
        return Collections.unmodifiableSet(result)
    }

    /** Returns an immutable list of the header values for `name`. */
    fun values(name: String): List<String> {
        // The list is created only on the first match and keeps values in insertion order.
        var result: MutableList<String>? = null
        for (i in 0 until size()) {
            if (name.equals(name(i), ignoreCase = true)) {
                if (result == null) result = ArrayList(2)
                result += value(i)
            }
        }
        return if (result != null) {
            Collections.unmodifiableList(result)
        } else {
            emptyList()
        }
    }

    override fun toString(): String {
        return buildString {
            for (i in 0 until size()) {
                val name = name(i)
                val value = value(i)
                append(name).append(": ")
                // Values of names that Redactor marks as sensitive are masked, while the name
                // itself is still printed.
                append(if (Redactor.isSensitive(name)) "██" else value).append("\n")
            }
        }
    }
}
