/*
 * Holds a type, an optional quantity and a comment, with value equality over all three fields.
 * hashCode combines them with the multiplier 31, and a null quantity hashes to 0. Equal entries
 * therefore always hash alike, and toString labels the entry Time.
 */
package a_plugin

class TimeEntry (
    val type: String,
    val quantity: RecipeQuantity?,
    val comment: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimeEntry) {
            return false
        }

        if (type != other.type) return false
        if (quantity != other.quantity) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + comment.hashCode()
        return result
    }

    override fun toString(): String {
        return "Time(type=$type, quantity=$quantity, comment=$comment)"
    }
}
