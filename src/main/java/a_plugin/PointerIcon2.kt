/*
 * Represents a pointer icon identified only by its integer type: equality needs the same runtime
 * class and the same type, and the hash is the type itself.
 */
package a_plugin

class PointerIcon2 (
    val type : Int
) : PointerIcon2Prevent {

    override fun equals (other : Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as PointerIcon2
        if (type != other.type) {
            return false
        }
        return true
    }

    override fun hashCode () : Int {
        return type
    }

    override fun toString () : String {
        return "AndroidPointerIcon(type=${type})"
    }
}
