/*
 * Parcelable key that pairs a string with a map of string extras; both parts are used for
 * comparing, hashing and printing.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class PluginKey(
    val key: String,
    val extras: Map<String, String> = emptyMap()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the key, then the entry count, then each key and value in turn; the reading side must
     * consume them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        val map = extras
        dest.writeInt(map.size)
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            dest.writeString(next.key)
            dest.writeString(next.value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginKey) return false
        val tk = other as? PluginKey
        return this.key == tk?.key && this.extras == tk.extras
    }

    /**
     * Built from the same two fields as equals, so equal keys get equal hashes.
     */
    override fun hashCode(): Int {
        return 31 * this.key.hashCode() + this.extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=${this.key}, extras=${this.extras})"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PluginKey> = IndexedParcelCreator(22) as Parcelable.Creator<PluginKey>
    }
}
