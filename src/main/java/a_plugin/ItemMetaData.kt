/*
 * Value type holding an icon id, a text and a tag, whose equality, hash and string form are all
 * built from those three fields.
 */
package a_plugin

class ItemMetaData(
    val icon: Int,
    val text: String,
    val tag: String,
) : ItemMetaDataContract {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemMetaData) return false

        if (icon != other.icon) return false
        if (text != other.text) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes in the fields with multiplier 31; for example, icon 1 with both string hashes 0
        // gives 31 * (31 * 1) = 961.
        var result = icon
        result = 31 * result + text.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        // The label printed is "MetaData", not the class name.
        return "MetaData(" +
            "icon=$icon, " +
            "text=$text, " +
            "tag=$tag" +
            ")"
    }
}
