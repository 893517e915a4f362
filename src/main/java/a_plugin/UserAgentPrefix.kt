/*
 * Wraps a user-agent prefix string with value semantics: equality and hash code follow the string.
 * toString shows it in UserAgentPrefix(value=...) form.
 */
package a_plugin

class UserAgentPrefix(@JvmField val value: String) {

    override fun toString(): String {
        return "UserAgentPrefix(value=" + value + ")"
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserAgentPrefix) {
            return false
        }
        return value == other.value
    }
}
