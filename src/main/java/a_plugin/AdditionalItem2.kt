package a_plugin

import com.garrorio.evromex.R

class AdditionalItem2 : TitleItem(R.string.tmde_pantry_label_additionalitems) {

    companion object {
        val ADDITIONAL_ITEM = AdditionalItem2()
    }

    /**
     * Every AdditionalItem2 equals every other, so hashCode returns a constant to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalItem2) return false
        return true
    }

    override fun hashCode(): Int {
        return -309993543
    }

    override fun toString(): String = "AdditionalItem"
}
