package a_plugin

abstract class AttributeStore {

    /** A lookup key for attributes. */
    class Key(val name: String) {

        /**
         * Keys are equal by name alone, so separate Key instances with one name address the same
         * attribute.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Key && name == other.name)
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    class KeyValuePair(val key: Key, val value: Any?)

    /** Returns the attribute stored under [key]. */
    abstract fun getValue(key: Key): Any?

    /** Returns the attributes as a map. */
    abstract fun getAttributes(): Map<*,*>?
}
