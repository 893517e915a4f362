/*
 * A key made of two values, compared field by field. Enums hash by their ordinal rather than by
 * hashCode, so equal keys still get equal hashes.
 */
package a_plugin

class JoinedKey(val left: Any?, val right: Any?) {

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is JoinedKey -> return false
            left != other.left -> return false
            else -> if (right != other.right) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: an enum with ordinal 2 on the left and null on the right gives 31 * 2 + 0 = 62.
        var result = if (left is Enum<*>) left.ordinal else (left?.hashCode() ?: 0)
        result = 31 * result + if (right is Enum<*>) right.ordinal else (right?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
