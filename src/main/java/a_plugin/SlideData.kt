/*
 * Holds the slide offset function and animation spec for a slide transition, with value equality
 * and hashing over both fields. The offset functions are compared with equals, so two instances
 * match only when their offset functions do.
 */
package a_plugin

class SlideData(
    val slideOffset: Function1<IntSize, PackedIntPair>,
    val animationSpec: AnimationSpec2
) {

    override fun toString(): String {
        return "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
    }

    override fun hashCode(): Int {
        var result = slideOffset.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideData) return false
        val that = other
        if (this.slideOffset != that.slideOffset) return false
        if (this.animationSpec != that.animationSpec) return false
        return true
    }
}
