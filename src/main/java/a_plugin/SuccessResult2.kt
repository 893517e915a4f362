/*
 * The success state of UiErrorState, as a single object, with type-based equality, a fixed hash
 * and the text Success.
 */
package a_plugin

object SuccessResult2 : UiErrorState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is SuccessResult2
    }

    override fun hashCode(): Int {
        return -1801342876
    }

    override fun toString(): String {
        return "Success"
    }
}
