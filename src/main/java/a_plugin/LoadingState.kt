/*
 * A singleton loading variant of the error state that equals only itself, with a fixed hash and
 * the text Loading.
 */
package a_plugin

object LoadingState : UiErrorState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoadingState) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 402477469

    override fun toString(): String = "Loading"
}
