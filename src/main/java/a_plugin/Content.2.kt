/*
 * Holds an image URL and a debug remote-config flag. Equality, hashing and the text form are all
 * based on both fields.
 */
package a_plugin

class Content(val imageUrl: String, val isDebugRemoteConfigEnabled: Boolean) : ContentModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Content) return false

        if (imageUrl != other.imageUrl) return false
        if (isDebugRemoteConfigEnabled != other.isDebugRemoteConfigEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        // Mixes the two fields with the multiplier 31, so two objects that are equal always hash
        // alike.
        result = 31 * result + isDebugRemoteConfigEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "Content(imageUrl=$imageUrl, isDebugRemoteConfigEnabled=$isDebugRemoteConfigEnabled)"
    }
}
