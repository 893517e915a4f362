/*
 * Defines a singleton SimpleItem built with the spacing_3s dimension. It is equal only to
 * NormalStyle, has a constant hash and prints as "Normal".
 */
package a_plugin

import com.garrorio.evromex.R

object NormalStyle : ProfileListItem.SimpleItem(
    startDrawable2 = R.dimen.spacing_3s
) {

    override fun equals(other: Any?): Boolean = this === other || other is NormalStyle

    override fun hashCode() = 1826174036

    override fun toString() = "Normal"
}
