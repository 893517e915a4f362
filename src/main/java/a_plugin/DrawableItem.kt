/*
 * Immutable value pairing a Drawable with a border flag and an ItemShape; two items are equal only
 * when all three fields are, the drawable being compared with its own equals.
 */
package a_plugin

import android.graphics.drawable.Drawable

class DrawableItem(drawable: Drawable, hasBorder: Boolean, shape: ItemShape) : AbstractDefaults2() {
    val drawable: Drawable
    val hasBorder: Boolean
    val shape: ItemShape
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DrawableItem) {
            return false
        }
        if (!this.drawable.equals(other.drawable)) {
            return false
        }
        return this.hasBorder == other.hasBorder && this.shape == other.shape
    }

    override fun hashCode(): Int {
        // Combines the three fields with multiplier 31, so equal items hash alike.
        return 31 * (31 * this.drawable.hashCode() + this.hasBorder.hashCode()) + this.shape.hashCode()
    }

    init {
        this.drawable = drawable
        this.hasBorder = hasBorder
        this.shape = shape
    }
}
