/*
 * A spacing list item built on the spacing_4s dimension. All instances compare equal and share one
 * fixed hash code.
 */
package a_plugin

import com.garrorio.evromex.R

class BigSpacing : ProfileListItem.SimpleItem(
    textRes = R.dimen.spacing_4s
) {
    companion object {
        val BIG = BigSpacing()
    }

    override fun equals(other: Any?): Boolean {
        return other is BigSpacing
    }

    override fun hashCode(): Int {
        return 1572799667
    }

    override fun toString(): String {
        return "Big"
    }
}
