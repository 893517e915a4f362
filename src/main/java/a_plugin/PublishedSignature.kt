/*
 * Serializable wrapper around a signature string. Its equality, hash and string form all come from
 * that text. hashCode multiplies the string's hash by 31, and any overflow wraps around.
 */
package a_plugin

import java.io.Serializable

class PublishedSignature @PublishedApi internal constructor(val signature: String) :
    Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishedSignature) return false
        return other.signature == signature
    }

    override fun hashCode(): Int = signature.hashCode() * 31

    override fun toString(): String = signature

    companion object
}
