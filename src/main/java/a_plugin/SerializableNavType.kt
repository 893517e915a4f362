/*
 * Lets a navigation argument carry a Serializable of a given class through a Bundle, with null
 * allowed.
 */
package a_plugin

import android.os.Bundle
import androidx.navigation.NavType
import java.io.Serializable

open class SerializableNavType(
    val type: Class<Serializable>
) : NavType<Serializable?>(isNullableAllowed = true) {
    init {
        // Fails with IllegalArgumentException at construction when the class is not Serializable.
        require(Serializable::class.java.isAssignableFrom(type)) {
            "$type does not implement Serializable."
        }
    }

    override val name: String
        get() = type.name

    /**
     * A stored value that is not Serializable comes back as null.
     */
    final override fun get(bundle: Bundle, key: String): Serializable? {
        return bundle[key] as? Serializable
    }

    /**
     * Default values can't be given as strings, so parsing always throws.
     */
    override fun parseValue(value: String): Serializable {
        throw UnsupportedOperationException("Serializables don't support default values.")
    }

    final override fun put(bundle: Bundle, key: String, value: Serializable?) {
        // type.cast throws ClassCastException for a value of another class; null passes through.
        bundle.putSerializable(key, type.cast(value))
    }

    final override fun equals(other: Any?): Boolean {
        // Two instances are equal exactly when they wrap the same class.
        if (other !is SerializableNavType) {
            return false
        }
        return type == other.type
    }

    final override fun hashCode(): Int {
        return type.hashCode()
    }
}
