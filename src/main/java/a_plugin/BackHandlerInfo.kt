/*
 * Holds an owner object and a long key as one value, so two instances are equal, and hash alike,
 * exactly when the owners are equal and the keys match.
 */
package a_plugin

class BackHandlerInfo(val owner: Any, val compositeKey: Long) :
    Accessory() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackHandlerInfo) return false
        if (owner != other.owner) return false
        if (compositeKey != other.compositeKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // Combines the two field hashes with the usual 31 multiplier, which keeps the hash
        // consistent with equals.
        result = result * 31 + compositeKey.hashCode()

        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("BackHandlerInfo(owner=")
        builder.append(owner)
        builder.append(", compositeKey=")
        builder.append(compositeKey)
        builder.append(')')

        return builder.toString()
    }
}
