/*
 * Immutable map of typed keys to non-null values, built through Builder, which can start empty or
 * from a copy of an existing Extras or map.
 */
package a_plugin

class Extras private constructor(internal val data: Map<Key<*>, Any>) {
    class Builder {
        private val data: MutableMap<Key<*>, Any>

        constructor() {
            data = mutableMapOf()
        }

        constructor(extras: Extras) {
            // Copies the source map so that edits made through the builder never reach the
            // original Extras.
            data = extras.data.toMutableMap()
        }

        constructor(map: Map<Key<*>, Any>) {
            data = map.toMutableMap()
        }

        fun <T : Any> put(
            key: Key<T>,
            value: T?,
        ) {
            // Putting null removes the key, so the map never holds null values.
            if (value != null) {
                data[key] = value
            } else {
                data.remove(key)
            }
        }

        fun build(): Extras = Extras(AppResources2.toImmutableMap(data))
    }

    class Key<T : Any>(value: Any?) {
        val value: Any? = value

        companion object
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extras) return false

        // Equality depends only on the map contents.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "Extras(data=$data)"

    companion object {
        val EMPTY: Extras = Builder().build()
    }
}
