/*
 * Wraps a raw JSON string as JsonContent with value equality: two instances are equal and hash
 * alike exactly when their strings match.
 */
package a_plugin

class JsonStringValue(val jsonString: String) : JsonContent {
    override fun toString(): String {
        return RequestHelpers.concat3("JsonString(jsonString=", this.jsonString, ")")
    }

    override fun equals(other: Any?): Boolean {
        if (other is JsonStringValue) {
            if (this.jsonString == other.jsonString) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return this.jsonString.hashCode()
    }
}
